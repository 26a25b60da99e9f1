/*
 * Loads paged lists of transaction records and counselor orders for a counselor through apiStores
 * and hands each page to an IExpandListView. Both loaders share one shape: the request is
 * registered with addSubscription, and results reach the view only while the presenter is not
 * destroyed.
 */
package cn.galvoro.zua.mvp;

import cn.galvoro.zua.bean.CounselorOrderBean;
import cn.galvoro.zua.bean.TransactionRecordBean;
import cn.galvoro.zua.mvp.expand.IExpandListView;
import cn.galvoro.zua.network.ApiCallback;
import cn.galvoro.zua.network.model.JsonModel;
import cn.galvoro.zua.network.model.PageModel;

public class TransactionRecordPresenter extends ZuaBasePresenter<IExpandListView> {

	public TransactionRecordPresenter(IExpandListView mvpview) {
		super(mvpview);
	}

	/**
	 * page is final so the callback can pass it back, letting the view tell which page succeeded
	 * or failed.
	 */
	public void loadTransactionRecordById(int counselorId, final int page, int pageSize) {
		addSubscription(apiStores.getTransactionRecordList(counselorId, page, pageSize),
				new ApiCallback<JsonModel<PageModel<TransactionRecordBean>>>() {
					@Override
					public void onSuccess(JsonModel<PageModel<TransactionRecordBean>> model) {
						// A response with null data is dropped, so the view gets neither success
						// nor failure for that page.
						if (!isDestroy() && model.getData() != null)
							mvpView.onLoadSuccess(page, model.getData().getAllResult(), model.getData().isHasNext());
					}

					@Override
					public void onWrong(int errno, String errmsg) {
						// Failures are forwarded with the page number, errno and message as
						// received.
						if (!isDestroy())
							mvpView.onLoadFailure(page, errno, errmsg);
					}

					@Override
					public void onBegin() {

					}

					@Override
					public void onEnd() {

					}
				});
	}
	
	/**
	 * Same flow as loadTransactionRecordById but for CounselorOrderBean pages, which reach the
	 * view through the same onLoadSuccess.
	 */
	public void loadCounselorTransactionList(int counselorId, final int page, int pageSize) {
		addSubscription(apiStores.getCounselorTransactionList(counselorId, page, pageSize),
				new ApiCallback<JsonModel<PageModel<CounselorOrderBean>>>() {
					@Override
					public void onSuccess(JsonModel<PageModel<CounselorOrderBean>> model) {
						if (!isDestroy() && model.getData() != null)
							mvpView.onLoadSuccess(page, model.getData().getAllResult(), model.getData().isHasNext());
					}
					
					@Override
					public void onWrong(int errno, String errmsg) {
						if (!isDestroy())
							mvpView.onLoadFailure(page, errno, errmsg);
					}
					
					@Override
					public void onBegin() {
						
					}
					
					@Override
					public void onEnd() {
						
					}
				});
	}
}
