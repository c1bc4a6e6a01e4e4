/*
 * Connects MineFragment to its layout with ButterKnife. The constructor finds each view by id
 * inside source, checks its widget type and stores it in the fragment's field. Twenty-two of those
 * views also get a click listener that passes the clicked View to target.onViewClicked, so that
 * one method must tell the header icons, order-status labels and menu rows apart by the view it
 * receives. Only views with a listener are also kept in this class, so that unbind can detach
 * their listeners. unbind clears all of it and can run only once per instance.
 */
package com.tl.mailaimai.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseFragment_ViewBinding;

/**
 * Binds the profile header, order counters and menu rows; the annotated clicks go to onViewClicked.
 */
public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment whose fields are filled; it stays set until unbind, which uses null here to
   * detect a second call.
   */
  private MineFragment target;

  /**
   * Each of these View fields holds a view that was given a click listener, kept here so unbind
   * can remove the listener even after the fragment's own field has been set to null.
   */
  private View ivMyHeadView;

  private View ivMyNewsView;

  private View tvMyNameView;

  private View ivMySetView;

  private View tvMyApplyView;

  private View tvAllOrderView;

  private View tvWaitPayView;

  private View tvWaitGroupingView;

  private View tvWaitGetView;

  private View tvWaitReceiveView;

  private View tvAfterSaleView;

  private View tvMyAllView;

  private View tvMyWaitExamineView;

  private View tvMyWaitGetGoodsView;

  private View tvMyWaitSettlementView;

  private View tvMyWaitHandleView;

  private View tvMyWaitAssessView;

  private View llMyOrderListView;

  private View llMyAddressView;

  private View llMyCollectView;

  private View llMyCustomerView;

  private View llMyExtensionView;

  /**
   * source is the root view that every id is looked up in. super runs first, so the base class
   * binds its own views before any of these. A missing id or a wrong widget type throws partway
   * through, which leaves the fragment with only the fields bound before the failure.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    // One scratch variable is reused for every clickable view, because it is needed only between
    // the lookup and the point where the view is stored and given its listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source; the
    // description string is used only to build that error message.
    view = Utils.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead' and method 'onViewClicked'");
    // castView checks that the view is an ImageView and reports a mismatch using the same field
    // description, so changing the widget class in the layout breaks here rather than at first
    // use.
    target.ivMyHead = Utils.castView(view, R.id.iv_my_head, "field 'ivMyHead'", ImageView.class);
    ivMyHeadView = view;
    // DebouncingOnClickListener ignores a click that comes in before handling of an earlier
    // debounced click has finished, so a quick double tap opens one screen rather than two. The
    // view passed on as p0 is the clicked one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName' and method 'onViewClicked'");
    target.tvMyName = Utils.castView(view, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    tvMyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_news, "field 'ivMyNews' and method 'onViewClicked'");
    target.ivMyNews = Utils.castView(view, R.id.iv_my_news, "field 'ivMyNews'", ImageView.class);
    ivMyNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_set, "field 'ivMySet' and method 'onViewClicked'");
    target.ivMySet = Utils.castView(view, R.id.iv_my_set, "field 'ivMySet'", ImageView.class);
    ivMySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view that only displays information is found and cast in one call. It keeps no extra View
    // field, because it has no listener to detach.
    target.ivMyIdentity = Utils.findRequiredViewAsType(source, R.id.iv_my_identity, "field 'ivMyIdentity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_apply, "field 'tvMyApply' and method 'onViewClicked'");
    target.tvMyApply = Utils.castView(view, R.id.tv_my_apply, "field 'tvMyApply'", TextView.class);
    tvMyApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_order, "field 'tvAllOrder' and method 'onViewClicked'");
    target.tvAllOrder = Utils.castView(view, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
    tvAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderManager = Utils.findRequiredViewAsType(source, R.id.tv_order_manager, "field 'tvOrderManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onViewClicked'");
    target.tvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    tvWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The count badge next to each status label only shows a number and takes no clicks, so a tap
    // on it reaches onViewClicked only if its parent passes the tap on.
    target.tvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_num, "field 'tvWaitPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_grouping, "field 'tvWaitGrouping' and method 'onViewClicked'");
    target.tvWaitGrouping = Utils.castView(view, R.id.tv_wait_grouping, "field 'tvWaitGrouping'", TextView.class);
    tvWaitGroupingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitGroupingNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_grouping_num, "field 'tvWaitGroupingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_get, "field 'tvWaitGet' and method 'onViewClicked'");
    target.tvWaitGet = Utils.castView(view, R.id.tv_wait_get, "field 'tvWaitGet'", TextView.class);
    tvWaitGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitGetNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_get_num, "field 'tvWaitGetNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_receive, "field 'tvWaitReceive' and method 'onViewClicked'");
    target.tvWaitReceive = Utils.castView(view, R.id.tv_wait_receive, "field 'tvWaitReceive'", TextView.class);
    tvWaitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitReceiveNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive_num, "field 'tvWaitReceiveNum'", TextView.class);
    // This count is bound before its label, unlike the other status pairs; the order matters only
    // because a failure stops every binding after it.
    target.tvAfterSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_num, "field 'tvAfterSaleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_after_sale, "field 'tvAfterSale' and method 'onViewClicked'");
    target.tvAfterSale = Utils.castView(view, R.id.tv_after_sale, "field 'tvAfterSale'", TextView.class);
    tvAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second row of status labels follows the same pattern as the first. tvMyWaitSettlement is
    // bound separately, near the end of the constructor.
    view = Utils.findRequiredView(source, R.id.tv_my_wait_examine, "field 'tvMyWaitExamine' and method 'onViewClicked'");
    target.tvMyWaitExamine = Utils.castView(view, R.id.tv_my_wait_examine, "field 'tvMyWaitExamine'", TextView.class);
    tvMyWaitExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wait_get_goods, "field 'tvMyWaitGetGoods' and method 'onViewClicked'");
    target.tvMyWaitGetGoods = Utils.castView(view, R.id.tv_my_wait_get_goods, "field 'tvMyWaitGetGoods'", TextView.class);
    tvMyWaitGetGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wait_handle, "field 'tvMyWaitHandle' and method 'onViewClicked'");
    target.tvMyWaitHandle = Utils.castView(view, R.id.tv_my_wait_handle, "field 'tvMyWaitHandle'", TextView.class);
    tvMyWaitHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wait_assess, "field 'tvMyWaitAssess' and method 'onViewClicked'");
    target.tvMyWaitAssess = Utils.castView(view, R.id.tv_my_wait_assess, "field 'tvMyWaitAssess'", TextView.class);
    tvMyWaitAssessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four count views for that row are bound together after their labels. The count for the
    // settlement label is bound last of all.
    target.tvMyWaitExamineNum = Utils.findRequiredViewAsType(source, R.id.tv_my_wait_examine_num, "field 'tvMyWaitExamineNum'", TextView.class);
    target.tvMyWaitGetGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_my_wait_get_goods_num, "field 'tvMyWaitGetGoodsNum'", TextView.class);
    target.tvMyWaitHandleNum = Utils.findRequiredViewAsType(source, R.id.tv_my_wait_handle_num, "field 'tvMyWaitHandleNum'", TextView.class);
    target.tvMyWaitAssessNum = Utils.findRequiredViewAsType(source, R.id.tv_my_wait_assess_num, "field 'tvMyWaitAssessNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_order_list, "field 'llMyOrderList' and method 'onViewClicked'");
    target.llMyOrderList = Utils.castView(view, R.id.ll_my_order_list, "field 'llMyOrderList'", LinearLayout.class);
    llMyOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llMyPurchaseOrder is bound without a listener, so unlike the menu rows around it, tapping it
    // does not call onViewClicked.
    target.llMyPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_purchase_order, "field 'llMyPurchaseOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_address, "field 'llMyAddress' and method 'onViewClicked'");
    target.llMyAddress = Utils.castView(view, R.id.ll_my_address, "field 'llMyAddress'", LinearLayout.class);
    llMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "field 'llMyCollect' and method 'onViewClicked'");
    target.llMyCollect = Utils.castView(view, R.id.ll_my_collect, "field 'llMyCollect'", LinearLayout.class);
    llMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_customer, "field 'llMyCustomer' and method 'onViewClicked'");
    target.llMyCustomer = Utils.castView(view, R.id.ll_my_customer, "field 'llMyCustomer'", LinearLayout.class);
    llMyCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_extension, "field 'llMyExtension' and method 'onViewClicked'");
    target.llMyExtension = Utils.castView(view, R.id.ll_my_extension, "field 'llMyExtension'", LinearLayout.class);
    llMyExtensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_all, "field 'tvMyAll' and method 'onViewClicked'");
    target.tvMyAll = Utils.castView(view, R.id.tv_my_all, "field 'tvMyAll'", TextView.class);
    tvMyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wait_settlement, "field 'tvMyWaitSettlement' and method 'onViewClicked'");
    target.tvMyWaitSettlement = Utils.castView(view, R.id.tv_my_wait_settlement, "field 'tvMyWaitSettlement'", TextView.class);
    tvMyWaitSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is only handed to the fragment here; the fragment sets up its
    // pull-to-refresh behaviour itself.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvMyWaitSettlementNum = Utils.findRequiredViewAsType(source, R.id.tv_my_wait_settlement_num, "field 'tvMyWaitSettlementNum'", TextView.class);
  }

  /**
   * Undoes the constructor in three steps: drop the fragment's view fields, detach every listener
   * kept here, then let the base class clean up its own bindings.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Because target is set to null right after this check, a second unbind fails here instead of
    // meeting fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any code in the fragment that reads a bound field after its view is
    // destroyed gets null, so such code must check first.
    target.ivMyHead = null;
    target.tvMyName = null;
    target.ivMyNews = null;
    target.ivMySet = null;
    target.ivMyIdentity = null;
    target.tvMyApply = null;
    target.tvAllOrder = null;
    target.tvOrderManager = null;
    target.tvWaitPay = null;
    target.tvWaitPayNum = null;
    target.tvWaitGrouping = null;
    target.tvWaitGroupingNum = null;
    target.tvWaitGet = null;
    target.tvWaitGetNum = null;
    target.tvWaitReceive = null;
    target.tvWaitReceiveNum = null;
    target.tvAfterSaleNum = null;
    target.tvAfterSale = null;
    target.tvMyWaitExamine = null;
    target.tvMyWaitGetGoods = null;
    target.tvMyWaitHandle = null;
    target.tvMyWaitAssess = null;
    target.tvMyWaitExamineNum = null;
    target.tvMyWaitGetGoodsNum = null;
    target.tvMyWaitHandleNum = null;
    target.tvMyWaitAssessNum = null;
    target.llMyOrderList = null;
    target.llMyPurchaseOrder = null;
    target.llMyAddress = null;
    target.llMyCollect = null;
    target.llMyCustomer = null;
    target.llMyExtension = null;
    target.tvMyAll = null;
    target.tvMyWaitSettlement = null;
    target.refreshLayout = null;
    target.tvMyWaitSettlementNum = null;

    // Each anonymous listener holds a reference to the fragment, so removing it stops a view that
    // outlives the fragment from keeping the fragment reachable.
    ivMyHeadView.setOnClickListener(null);
    ivMyHeadView = null;
    ivMyNewsView.setOnClickListener(null);
    ivMyNewsView = null;
    tvMyNameView.setOnClickListener(null);
    tvMyNameView = null;
    ivMySetView.setOnClickListener(null);
    ivMySetView = null;
    tvMyApplyView.setOnClickListener(null);
    tvMyApplyView = null;
    tvAllOrderView.setOnClickListener(null);
    tvAllOrderView = null;
    tvWaitPayView.setOnClickListener(null);
    tvWaitPayView = null;
    tvWaitGroupingView.setOnClickListener(null);
    tvWaitGroupingView = null;
    tvWaitGetView.setOnClickListener(null);
    tvWaitGetView = null;
    tvWaitReceiveView.setOnClickListener(null);
    tvWaitReceiveView = null;
    tvAfterSaleView.setOnClickListener(null);
    tvAfterSaleView = null;
    tvMyAllView.setOnClickListener(null);
    tvMyAllView = null;
    tvMyWaitExamineView.setOnClickListener(null);
    tvMyWaitExamineView = null;
    tvMyWaitGetGoodsView.setOnClickListener(null);
    tvMyWaitGetGoodsView = null;
    tvMyWaitSettlementView.setOnClickListener(null);
    tvMyWaitSettlementView = null;
    tvMyWaitHandleView.setOnClickListener(null);
    tvMyWaitHandleView = null;
    tvMyWaitAssessView.setOnClickListener(null);
    tvMyWaitAssessView = null;
    llMyOrderListView.setOnClickListener(null);
    llMyOrderListView = null;
    llMyAddressView.setOnClickListener(null);
    llMyAddressView = null;
    llMyCollectView.setOnClickListener(null);
    llMyCollectView = null;
    llMyCustomerView.setOnClickListener(null);
    llMyCustomerView = null;
    llMyExtensionView.setOnClickListener(null);
    llMyExtensionView = null;

    // The base class is unbound last, after this subclass has released everything it added, which
    // reverses the order used in the constructor.
    super.unbind();
  }
}
