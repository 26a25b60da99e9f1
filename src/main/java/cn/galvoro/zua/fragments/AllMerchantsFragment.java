/*
 * Collects a form with a résumé, name, phone and a province/city/district address, and passes
 * control to the host activity through a callback. Each text change checks all four inputs,
 * enables the next button only when every one has content, and tells the callback to intercept
 * while any is empty. Clicking next asks the callback to submit, and the activity then reads the
 * entered values through getInfoMap. The address comes from a dialog built on first use; it stores
 * the three names for the map and shows them joined in the city field.
 */
package cn.galvoro.zua.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvoro.zua.AddressManager;
import cn.galvoro.zua.R;
import cn.galvoro.zua.activites.AllMerchantsActivity;
import cn.galvoro.zua.bean.AddressBean;
import cn.galvoro.zua.utils.ViewUtils;
import cn.galvoro.zua.widget.GroupEditText;
import cn.galvoro.zua.widget.picker.AddressSelectorView;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请加盟填写信息
 */

public class AllMerchantsFragment extends BaseFragment implements TextWatcher {

    @BindView(R.id.resumes)
    EditText mResumes;
    @BindView(R.id.name)
    GroupEditText mName;
    @BindView(R.id.mobile)
    GroupEditText mMobile;
    @BindView(R.id.city)
    GroupEditText mCity;
    @BindView(R.id.next)
    Button mNext;
    /**
     * The view is inflated once and kept, so it is reused whenever the fragment's view is
     * recreated.
     */
    private View mView;
    private AddressSelectorView mCitySelector;
    private String mProvinceName;
    private String mCityName;
    private String mDistrictName;
    private AllMerchantsActivity.ICallback mCallback;
    public static final String EXTRA_NAME="name";
    public static final String EXTRA_PHONE="phone";
    public static final String EXTRA_RESUME="resume";
    public static final String EXTRA_PROVINCE="province";
    public static final String EXTRA_CITY="city";
    public static final String EXTRA_COUNTY="county";

    /**
     * A view can have only one parent, and adding it again would throw. The cached view is
     * therefore detached from its old container before it is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }

        mView = inflater.inflate(R.layout.zua_fragment_allmerchants, container, false);

        ButterKnife.bind(this, mView);

        // Listening to all four inputs keeps the button state in step with whichever field
        // changes.
        mResumes.addTextChangedListener(this);
        mName.getContent().addTextChangedListener(this);
        mMobile.getContent().addTextChangedListener(this);
        mCity.getContent().addTextChangedListener(this);
        return mView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The button is enabled only when ViewUtils.hasContent accepts all four inputs together.
        boolean hasContent = ViewUtils.hasContent(mResumes, mName, mMobile, mCity);
        mNext.setEnabled(hasContent);
        // The callback may not be set yet. When it is, intercept receives true while the form is
        // incomplete.
        if (mCallback!=null){
            mCallback.intercept(!hasContent);
        }
    }
    public void setCallback(AllMerchantsActivity.ICallback callback){
        mCallback=callback;
    }

    @OnClick({R.id.next, R.id.city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                if (mCallback!=null){
                    mCallback.doSubmit();
                }
                break;
            case R.id.city:
                showCitySelector();//选择城市
                break;
        }
    }

    /**
     * Text fields are read at call time. The province, city and county entries stay null until a
     * selection has been made in the dialog.
     */
    public Map<String, String> getInfoMap() {
        Map<String, String> map = new HashMap<>();
        map.put(EXTRA_NAME, mName.getText().toString());
        map.put(EXTRA_PHONE, mMobile.getText().toString());
        map.put(EXTRA_RESUME, mResumes.getText().toString());
        map.put(EXTRA_PROVINCE,mProvinceName);
        map.put(EXTRA_CITY,mCityName);
        map.put(EXTRA_COUNTY,mDistrictName);
        return map;
    }

    private void showCitySelector() {
        // The dialog is built once from AddressManager's full province, city and district lists
        // and reused on later taps.
        if (mCitySelector == null) {
            mCitySelector = new AddressSelectorView(getActivity(), "选择城市", AddressManager.getInstance().getAllProvince(), AddressManager.getInstance().getAllCity(), AddressManager.getInstance().getAllDistrict(), new AddressSelectorView.OnSelectListener() {
                @Override
                public void OnSelectData(AddressBean province, AddressBean city, AddressBean district) {
                    // The names are kept for getInfoMap and shown space-separated, for example "P
                    // C D".
                    mProvinceName = province.getFullname();
                    mCityName = city.getFullname();
                    mDistrictName = district.getFullname();
                    mCity.setText(province.getFullname() + " " + city.getFullname() + " " + district.getFullname());
                }
            });
        }
        mCitySelector.showDialog();
    }

}
