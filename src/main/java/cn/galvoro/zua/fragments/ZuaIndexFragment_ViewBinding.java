package cn.galvoro.zua.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.IndexDatasLayout;
import cn.galvoro.zua.widget.banner.CoverBanner;

/**
 * Binds the 22 view fields of ZuaIndexFragment and routes clicks on txt_district, txt_area,
 * img_search, layout_find_house, layout_landmark, layout_office, layout_metro,
 * layout_all_merchants, layout_delegate, layout_district, layout_creativity and img_ad to
 * ZuaIndexFragment.onClick(View).
 */
public class ZuaIndexFragment_ViewBinding implements Unbinder {
  private ZuaIndexFragment target;

  private View layoutFindHouseView;
  private View txtDistrictView;
  private View layoutDistrictView;
  private View txtAreaView;
  private View layoutLandmarkView;
  private View layoutOfficeView;
  private View layoutMetroView;
  private View layoutAllMerchantsView;
  private View layoutDelegateView;
  private View imgSearchView;
  private View layoutCreativityView;
  private View imgAdView;

  public ZuaIndexFragment_ViewBinding(final ZuaIndexFragment target, View source) {
    this.target = target;

    View view;
    target.cbMainFragment = Utils.findRequiredViewAsType(source, R.id.cb_main_fragment, "field 'cbMainFragment'", CoverBanner.class);
    view = Utils.findRequiredView(source, R.id.layout_find_house, "field 'layoutFindHouse' and method 'onClick'");
    target.layoutFindHouse = Utils.castView(view, R.id.layout_find_house, "field 'layoutFindHouse'", LinearLayout.class);
    layoutFindHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_district, "field 'txtDistrict' and method 'onClick'");
    target.txtDistrict = Utils.castView(view, R.id.txt_district, "field 'txtDistrict'", TextView.class);
    txtDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_district, "field 'layoutDistrict' and method 'onClick'");
    target.layoutDistrict = Utils.castView(view, R.id.layout_district, "field 'layoutDistrict'", LinearLayout.class);
    layoutDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_area, "field 'txtArea' and method 'onClick'");
    target.txtArea = Utils.castView(view, R.id.txt_area, "field 'txtArea'", TextView.class);
    txtAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_landmark, "field 'layoutLandmark' and method 'onClick'");
    target.layoutLandmark = Utils.castView(view, R.id.layout_landmark, "field 'layoutLandmark'", LinearLayout.class);
    layoutLandmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_office, "field 'layoutOffice' and method 'onClick'");
    target.layoutOffice = Utils.castView(view, R.id.layout_office, "field 'layoutOffice'", LinearLayout.class);
    layoutOfficeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_metro, "field 'layoutMetro' and method 'onClick'");
    target.layoutMetro = Utils.castView(view, R.id.layout_metro, "field 'layoutMetro'", LinearLayout.class);
    layoutMetroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_all_merchants, "field 'layoutAllMerchants' and method 'onClick'");
    target.layoutAllMerchants = Utils.castView(view, R.id.layout_all_merchants, "field 'layoutAllMerchants'", LinearLayout.class);
    layoutAllMerchantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delegate, "field 'layoutDelegate' and method 'onClick'");
    target.layoutDelegate = Utils.castView(view, R.id.layout_delegate, "field 'layoutDelegate'", LinearLayout.class);
    layoutDelegateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameLayoutContent = Utils.findRequiredViewAsType(source, R.id.frameLayout_content, "field 'frameLayoutContent'", FrameLayout.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", TextView.class);
    target.frameLayoutBottom = Utils.findRequiredViewAsType(source, R.id.frameLayout_bottom, "field 'frameLayoutBottom'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_creativity, "field 'layoutCreativity' and method 'onClick'");
    target.layoutCreativity = Utils.castView(view, R.id.layout_creativity, "field 'layoutCreativity'", LinearLayout.class);
    layoutCreativityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutDatas = Utils.findRequiredViewAsType(source, R.id.layout_datas, "field 'mLayoutDatas'", IndexDatasLayout.class);
    view = Utils.findRequiredView(source, R.id.img_ad, "field 'mImgAd' and method 'onClick'");
    target.mImgAd = Utils.castView(view, R.id.img_ad, "field 'mImgAd'", ImageView.class);
    imgAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSubwayPerimeter = Utils.findRequiredViewAsType(source, R.id.subwayPerimeter, "field 'mSubwayPerimeter'", TextView.class);
    target.mOffice = Utils.findRequiredViewAsType(source, R.id.office, "field 'mOffice'", TextView.class);
    target.mCreativeGarden = Utils.findRequiredViewAsType(source, R.id.creativeGarden, "field 'mCreativeGarden'", TextView.class);
    target.mLandmarkBuilding = Utils.findRequiredViewAsType(source, R.id.landmarkBuilding, "field 'mLandmarkBuilding'", TextView.class);
  }

  @Override
  public void unbind() {
    ZuaIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMainFragment = null;
    target.layoutFindHouse = null;
    target.txtDistrict = null;
    target.layoutDistrict = null;
    target.txtArea = null;
    target.layoutLandmark = null;
    target.layoutOffice = null;
    target.layoutMetro = null;
    target.layoutAllMerchants = null;
    target.layoutDelegate = null;
    target.mSwipeRefreshLayout = null;
    target.imgSearch = null;
    target.frameLayoutContent = null;
    target.district = null;
    target.frameLayoutBottom = null;
    target.layoutCreativity = null;
    target.mLayoutDatas = null;
    target.mImgAd = null;
    target.mSubwayPerimeter = null;
    target.mOffice = null;
    target.mCreativeGarden = null;
    target.mLandmarkBuilding = null;

    layoutFindHouseView.setOnClickListener(null);
    layoutFindHouseView = null;
    txtDistrictView.setOnClickListener(null);
    txtDistrictView = null;
    layoutDistrictView.setOnClickListener(null);
    layoutDistrictView = null;
    txtAreaView.setOnClickListener(null);
    txtAreaView = null;
    layoutLandmarkView.setOnClickListener(null);
    layoutLandmarkView = null;
    layoutOfficeView.setOnClickListener(null);
    layoutOfficeView = null;
    layoutMetroView.setOnClickListener(null);
    layoutMetroView = null;
    layoutAllMerchantsView.setOnClickListener(null);
    layoutAllMerchantsView = null;
    layoutDelegateView.setOnClickListener(null);
    layoutDelegateView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    layoutCreativityView.setOnClickListener(null);
    layoutCreativityView = null;
    imgAdView.setOnClickListener(null);
    imgAdView = null;
  }
}
