/*
 * Connects BuildingDetailActivity to its layout. The constructor looks up each required view under
 * a root view, casts it where a type is given, and stores it in the activity's fields. It then
 * wires the panorama and GPS layouts to the activity's onClick through debounced listeners. unbind
 * reverses this once: it nulls every stored field and detaches both click listeners so nothing
 * keeps the activity or its views reachable.
 */
package cn.galvoro.zua.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvoro.zua.R;
import cn.galvoro.zua.widget.BuildingGroupText;
import cn.galvoro.zua.widget.BuildingOperationLayout;
import cn.galvoro.zua.widget.BuildingSurroundingLayout;
import cn.galvoro.zua.widget.TitleBar;
import cn.galvoro.zua.widget.expand.BuildingAllHouseLayout;
import cn.galvoro.zua.widget.expand.BuildingTransactionRecordLayout;
import cn.galvoro.zua.widget.media.CustomVideoPlayer;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and call unbind when it
 * no longer needs its views.
 */
public class BuildingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private BuildingDetailActivity target;

  /**
   * Kept only so unbind can detach the listener set on it; the activity has no field for this
   * view.
   */
  private View layoutPanoramaView;

  private View layoutGpsView;

  /**
   * Uses the window's decor view as the search root, so every id below must be present in the
   * activity's content view; this form only succeeds after setContentView has run.
   */
  public BuildingDetailActivity_ViewBinding(BuildingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and each throws as soon as an id is missing, so fields assigned before
   * the failure stay set while the later ones are left untouched.
   */
  public BuildingDetailActivity_ViewBinding(final BuildingDetailActivity target, View source) {
    this.target = target;

    // Temporary reused for the two click targets; each is copied into its own field before the
    // variable is overwritten.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent or the view has the wrong class, so a layout change shows up at bind time instead of
    // as a later null pointer.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mBuildingCover = Utils.findRequiredViewAsType(source, R.id.building_cover, "field 'mBuildingCover'", ConvenientBanner.class);
    target.mBuildingCoverName = Utils.findRequiredViewAsType(source, R.id.building_cover_name, "field 'mBuildingCoverName'", TextView.class);
    target.mBuildingCoverAddress = Utils.findRequiredViewAsType(source, R.id.building_cover_address, "field 'mBuildingCoverAddress'", TextView.class);
    target.mBuildingRentCount = Utils.findRequiredViewAsType(source, R.id.building_rent_count, "field 'mBuildingRentCount'", TextView.class);
    target.mBuildingCoverUnit = Utils.findRequiredViewAsType(source, R.id.building_cover_unit, "field 'mBuildingCoverUnit'", TextView.class);
    // The inflated views for these ids must be of these custom layout classes or their subclasses,
    // otherwise the cast check fails.
    target.mAllHouse = Utils.findRequiredViewAsType(source, R.id.all_house, "field 'mAllHouse'", BuildingAllHouseLayout.class);
    target.mTransactionRecord = Utils.findRequiredViewAsType(source, R.id.transaction_record, "field 'mTransactionRecord'", BuildingTransactionRecordLayout.class);
    // Each BuildingGroupText row from here to mDecoration is bound the same way; the order only
    // decides which missing id is reported first.
    target.mTotalArea = Utils.findRequiredViewAsType(source, R.id.total_area, "field 'mTotalArea'", BuildingGroupText.class);
    target.mStoreyHeight = Utils.findRequiredViewAsType(source, R.id.storey_height, "field 'mStoreyHeight'", BuildingGroupText.class);
    target.mLayer = Utils.findRequiredViewAsType(source, R.id.layer, "field 'mLayer'", BuildingGroupText.class);
    target.mOwnerWay = Utils.findRequiredViewAsType(source, R.id.owner_way, "field 'mOwnerWay'", BuildingGroupText.class);
    target.mOwnerLevel = Utils.findRequiredViewAsType(source, R.id.owner_level, "field 'mOwnerLevel'", BuildingGroupText.class);
    target.mNetwork = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNetwork'", BuildingGroupText.class);
    target.mAirConditioning = Utils.findRequiredViewAsType(source, R.id.air_conditioning, "field 'mAirConditioning'", BuildingGroupText.class);
    target.mParkingSpace = Utils.findRequiredViewAsType(source, R.id.parking_space, "field 'mParkingSpace'", BuildingGroupText.class);
    target.mRent = Utils.findRequiredViewAsType(source, R.id.rent, "field 'mRent'", BuildingGroupText.class);
    target.mPropertyConst = Utils.findRequiredViewAsType(source, R.id.property_const, "field 'mPropertyConst'", BuildingGroupText.class);
    target.mParkingCharge = Utils.findRequiredViewAsType(source, R.id.parking_charge, "field 'mParkingCharge'", BuildingGroupText.class);
    target.mElevator = Utils.findRequiredViewAsType(source, R.id.elevator, "field 'mElevator'", BuildingGroupText.class);
    target.mUtilities = Utils.findRequiredViewAsType(source, R.id.utilities, "field 'mUtilities'", BuildingGroupText.class);
    target.mOshitsuke = Utils.findRequiredViewAsType(source, R.id.oshitsuke, "field 'mOshitsuke'", BuildingGroupText.class);
    target.mContactTenancy = Utils.findRequiredViewAsType(source, R.id.contact_tenancy, "field 'mContactTenancy'", BuildingGroupText.class);
    target.mUtilityRatio = Utils.findRequiredViewAsType(source, R.id.utility_ratio, "field 'mUtilityRatio'", BuildingGroupText.class);
    target.mDecoration = Utils.findRequiredViewAsType(source, R.id.decoration, "field 'mDecoration'", BuildingGroupText.class);
    target.mBuildingSurround = Utils.findRequiredViewAsType(source, R.id.building_surround, "field 'mBuildingSurround'", BuildingSurroundingLayout.class);
    target.mBuilderOperation = Utils.findRequiredViewAsType(source, R.id.builder_operation, "field 'mBuilderOperation'", BuildingOperationLayout.class);
    target.mBuildingIntro = Utils.findRequiredViewAsType(source, R.id.building_intro, "field 'mBuildingIntro'", TextView.class);
    // The player is looked up under the id player, which differs from the field name; the quoted
    // string is used only in error messages.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'mVideoPlayer'", CustomVideoPlayer.class);
    target.mTxtHousing360 = Utils.findRequiredViewAsType(source, R.id.txt_housing_360, "field 'mTxtHousing360'", TextView.class);
    target.mWalk = Utils.findRequiredViewAsType(source, R.id.walk, "field 'mWalk'", TextView.class);
    target.mMetro = Utils.findRequiredViewAsType(source, R.id.metro, "field 'mMetro'", TextView.class);
    target.mDrive = Utils.findRequiredViewAsType(source, R.id.drive, "field 'mDrive'", TextView.class);
    target.mRecommendedHouse = Utils.findRequiredViewAsType(source, R.id.recommended_house, "field 'mRecommendedHouse'", RecyclerView.class);
    target.mLayoutRecommendHouse = Utils.findRequiredViewAsType(source, R.id.layout_recommend_house, "field 'mLayoutRecommendHouse'", LinearLayout.class);
    target.mPropertyTitle = Utils.findRequiredViewAsType(source, R.id.property_title, "field 'mPropertyTitle'", TextView.class);
    // Divider views are bound with findRequiredView, which checks only that the id exists, so any
    // View subclass satisfies them.
    target.mPropertyTitleDivider = Utils.findRequiredView(source, R.id.property_title_divider, "field 'mPropertyTitleDivider'");
    target.mTotalAreaDivider = Utils.findRequiredView(source, R.id.total_area_divider, "field 'mTotalAreaDivider'");
    target.mStoreyHeightDivider = Utils.findRequiredView(source, R.id.storey_height_divider, "field 'mStoreyHeightDivider'");
    target.mLayerDivider = Utils.findRequiredView(source, R.id.layer_divider, "field 'mLayerDivider'");
    target.mOwnerWayDivider = Utils.findRequiredView(source, R.id.owner_way_divider, "field 'mOwnerWayDivider'");
    target.mOwnerLevelDivider = Utils.findRequiredView(source, R.id.owner_level_divider, "field 'mOwnerLevelDivider'");
    target.mNetworkDivider = Utils.findRequiredView(source, R.id.network_divider, "field 'mNetworkDivider'");
    target.mAirConditioningDivider = Utils.findRequiredView(source, R.id.air_conditioning_divider, "field 'mAirConditioningDivider'");
    target.mParkingSpaceDivider = Utils.findRequiredView(source, R.id.parking_space_divider, "field 'mParkingSpaceDivider'");
    target.mRentTitle = Utils.findRequiredViewAsType(source, R.id.rent_title, "field 'mRentTitle'", TextView.class);
    target.mRentTitleDivider = Utils.findRequiredView(source, R.id.rent_title_divider, "field 'mRentTitleDivider'");
    target.mRentDivider = Utils.findRequiredView(source, R.id.rent_divider, "field 'mRentDivider'");
    target.mPropertyConstDivider = Utils.findRequiredView(source, R.id.property_const_divider, "field 'mPropertyConstDivider'");
    target.mParkingChargeDivider = Utils.findRequiredView(source, R.id.parking_charge_divider, "field 'mParkingChargeDivider'");
    target.mElevatorDivider = Utils.findRequiredView(source, R.id.elevator_divider, "field 'mElevatorDivider'");
    target.mOshitsukeDivider = Utils.findRequiredView(source, R.id.oshitsuke_divider, "field 'mOshitsukeDivider'");
    target.mContactTenancyDivider = Utils.findRequiredView(source, R.id.contact_tenancy_divider, "field 'mContactTenancyDivider'");
    target.mUtilityRatioDivider = Utils.findRequiredView(source, R.id.utility_ratio_divider, "field 'mUtilityRatioDivider'");
    target.mDecorationDivider = Utils.findRequiredView(source, R.id.decoration_divider, "field 'mDecorationDivider'");
    target.mUtilitiesDivider = Utils.findRequiredView(source, R.id.utilities_divider, "field 'mUtilitiesDivider'");
    // The description says method rather than field because this view is only a click source and
    // is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.layout_panorama, "method 'onClick'");
    layoutPanoramaView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has run its re-enable step, so a quick double tap on either layout reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped layout, so the single onClick handler shared by both layouts can branch
        // on its id.
        target.onClick(p0);
      }
    });
    // Same pattern as the panorama layout, with its own field kept for cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.layout_gps, "method 'onClick'");
    layoutGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared at once while the activity's fields can still be
    // reached for nulling.
    BuildingDetailActivity target = this.target;
    // A second unbind call fails here instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Nulling every bound field lets the views be collected even while the activity object itself
    // lives on; the list mirrors the constructor's assignments.
    target.mTitleBar = null;
    target.mBuildingCover = null;
    target.mBuildingCoverName = null;
    target.mBuildingCoverAddress = null;
    target.mBuildingRentCount = null;
    target.mBuildingCoverUnit = null;
    target.mAllHouse = null;
    target.mTransactionRecord = null;
    target.mTotalArea = null;
    target.mStoreyHeight = null;
    target.mLayer = null;
    target.mOwnerWay = null;
    target.mOwnerLevel = null;
    target.mNetwork = null;
    target.mAirConditioning = null;
    target.mParkingSpace = null;
    target.mRent = null;
    target.mPropertyConst = null;
    target.mParkingCharge = null;
    target.mElevator = null;
    target.mUtilities = null;
    target.mOshitsuke = null;
    target.mContactTenancy = null;
    target.mUtilityRatio = null;
    target.mDecoration = null;
    target.mBuildingSurround = null;
    target.mBuilderOperation = null;
    target.mBuildingIntro = null;
    target.mVideoPlayer = null;
    target.mTxtHousing360 = null;
    target.mWalk = null;
    target.mMetro = null;
    target.mDrive = null;
    target.mRecommendedHouse = null;
    target.mLayoutRecommendHouse = null;
    target.mPropertyTitle = null;
    target.mPropertyTitleDivider = null;
    target.mTotalAreaDivider = null;
    target.mStoreyHeightDivider = null;
    target.mLayerDivider = null;
    target.mOwnerWayDivider = null;
    target.mOwnerLevelDivider = null;
    target.mNetworkDivider = null;
    target.mAirConditioningDivider = null;
    target.mParkingSpaceDivider = null;
    target.mRentTitle = null;
    target.mRentTitleDivider = null;
    target.mRentDivider = null;
    target.mPropertyConstDivider = null;
    target.mParkingChargeDivider = null;
    target.mElevatorDivider = null;
    target.mOshitsukeDivider = null;
    target.mContactTenancyDivider = null;
    target.mUtilityRatioDivider = null;
    target.mDecorationDivider = null;
    target.mUtilitiesDivider = null;

    // The anonymous listener captures target, so leaving it attached would keep the activity
    // reachable through the view.
    layoutPanoramaView.setOnClickListener(null);
    layoutPanoramaView = null;
    // The view field is nulled only after its listener is removed, because that call needs the
    // reference.
    layoutGpsView.setOnClickListener(null);
    layoutGpsView = null;
  }
}
