package com.lormerel.service;

import android.os.Message;
import android.util.Log;

import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.MainActivity;
import com.lormerel.evaluation_housekeeper.NegativePreviewFragment;
import com.lormerel.evaluation_housekeeper.NegativeSkuFragment;
import com.lormerel.evaluation_housekeeper.NegativeSolveFragment;
import com.lormerel.evaluation_housekeeper.NegativePreviewTypeFragment;
import com.lormerel.network.HttpsRequest;
import com.lormerel.market_compass.BestSellingModels_Fragment;
import com.lormerel.market_compass.Brand_Competition_Fragment;
import com.lormerel.market_compass.Market_Size_Fragment;
import com.lormerel.market_compass.Price_Index_Fragment;
import com.lormerel.market_compass.User_Praise_Fragment;
import com.lormerel.pricecontrol.PriceMonitor;
import com.lormerel.pricecontrol.DetailFragment;
import com.lormerel.pricecontrol.DisorderlyDetailFragment;
import com.lormerel.product_competition.Market_Tracking_Fragment;
import com.lormerel.product_competition.Product_Rank_Fragment;

/**
 * Performs one HTTP request using the fields of the Data_Service that started it, and posts the
 * response string to a static handler chosen by msgWhat. A code matching no branch sends no
 * request and no message.
 */
final class RequestThread extends Thread {
	final Data_Service service;

	RequestThread(Data_Service data_Service) {
		super();
		service = data_Service;
	}

	// Runs the request for the service's message code and posts the response to the matching handler
	@Override
	public final void run() {
		// 256 is the only POST: firstUrl and secondUrl are joined into one URL and basic-auth
		// headers are used.
		if (service.msgWhat == 256) {
			// response, firstUrl and secondUrl are fields shared by every thread this service
			// starts, and each onStartCommand overwrites them. This branch reads them when it
			// runs, not when it was started.
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl + service.secondUrl,
					"POST",
					HttpsRequest.basicAuthHeaders());
			// msg.what repeats the request code so the handler can tell which reply this is. obj
			// carries the response string unparsed.
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			// The handler is a static field. If it is null, this throws on this background thread.
			// A Handler delivers the message on its own looper, so the receiver may touch its
			// views.
			LoginActivity.loginHandler.sendMessage(msg);
		} else if (service.msgWhat == 4352) {
			// Every code except 256 sends a GET to firstUrl alone. secondUrl is the bearer token,
			// not part of the URL.
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			// 4352 and 1792 both reach mainHandler, which must branch on msg.what.
			MainActivity.mainHandler.sendMessage(msg);
		} else if (service.msgWhat == 1792) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			MainActivity.mainHandler.sendMessage(msg);
		} else if (service.msgWhat == 512) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			Market_Size_Fragment.handler.sendMessage(msg);
		} else if (service.msgWhat == 768) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			Brand_Competition_Fragment.handler.sendMessage(msg);
		} else if (service.msgWhat == 1024) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			Price_Index_Fragment.handler.sendMessage(msg);
		} else if (service.msgWhat == 1280) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			BestSellingModels_Fragment.handler.sendMessage(msg);
		} else if (service.msgWhat == 1536) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			User_Praise_Fragment.handler.sendMessage(msg);
		} else if (service.msgWhat == 2048) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			Product_Rank_Fragment.handler.sendMessage(msg);
		}  else if (service.msgWhat == 2304) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			// 2304 and 4096 share handler_requestData and differ only in msg.what.
			Market_Tracking_Fragment.handler_requestData.sendMessage(msg);
		}  else if (service.msgWhat == 4096) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			Market_Tracking_Fragment.handler_requestData.sendMessage(msg);
		} else if (service.msgWhat == 4608) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			PriceMonitor.handler.sendMessage(msg);
		} else if (service.msgWhat == 4864) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			// Only this code logs, at error level, with the URL and the full response.
			Log.e("WHAT_AVC__SUMMARY_DISORDERLY_DETAIL", service.firstUrl+"========" + service.response);
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			DetailFragment.handler.sendMessage(msg);
		}
		else if (service.msgWhat == 8192) {
			service.response = HttpsRequest.requestWithHeaders(service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			DisorderlyDetailFragment.handler.sendMessage(msg);
		} else if (service.msgWhat == 12288) {
			service.response = HttpsRequest.requestWithHeaders(
					service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			// This branch and the 24576 branch post to refreshHandler, not to a field named
			// handler.
			NegativeSolveFragment.refreshHandler.sendMessage(msg);
		} else if (service.msgWhat == 16384) {
			service.response = HttpsRequest.requestWithHeaders(
					service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			NegativePreviewFragment.handler.sendMessage(msg);
		} else if (service.msgWhat == 20480) {
			service.response = HttpsRequest.requestWithHeaders(
					service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			NegativePreviewTypeFragment.handler.sendMessage(msg);
		} else if (service.msgWhat == 24576) {
			service.response = HttpsRequest.requestWithHeaders(
					service.firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(service.secondUrl));
			Message msg = Message.obtain();
			msg.what = service.msgWhat;
			msg.obj = service.response;
			NegativeSkuFragment.refreshHandler.sendMessage(msg);
	}
	}
}
