/*
 * Runs one network call per service start on its own thread, away from the main thread. The
 * constructor copies the service's fields; run() picks a branch by message code, calls
 * HttpsRequest, wraps the result in a Message and queues it on a static handler held by an
 * activity or fragment, then calls back into the service by start id. The code 256 branch is a
 * POST with basic auth on the joined URL, and every other branch is a GET where secondUrl feeds
 * the bearer header.
 */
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
 * Performs one HTTP request with the fields that the Data_Service held when it built this thread,
 * and posts the response string to a static handler chosen by msgWhat. A code matching no branch
 * sends no request and no message. Then it stops the service, unless a later start came in.
 */
final class RequestThread extends Thread {
	/**
	 * Kept only to call stopSelf once run() ends.
	 */
	final Data_Service service;
	final String firstUrl;
	final String secondUrl;
	final int msgWhat;
	final int startId;
	/**
	 * Written by the matched branch and read right after to fill msg.obj; it stays null when no
	 * branch matches.
	 */
	String response;

	/**
	 * Reads the service fields once into finals, so two overlapping starts, say ids 3 and 4, each
	 * keep their own URL parts, code and id.
	 */
	RequestThread(Data_Service data_Service) {
		super();
		service = data_Service;
		firstUrl = service.firstUrl;
		secondUrl = service.secondUrl;
		msgWhat = service.msgWhat;
		startId = service.startId;
	}

	// Runs the request for the service's message code and posts the response to the matching handler
	@Override
	public final void run() {
		// Only this branch joins firstUrl and secondUrl into one URL and sends a POST with
		// basic-auth headers; the reply goes to LoginActivity.loginHandler.
		if (msgWhat == 256) {
			// firstUrl, secondUrl and msgWhat are this thread's own copies, so a later
			// onStartCommand does not change them.
			response = HttpsRequest.requestWithHeaders(firstUrl + secondUrl,
					"POST",
					HttpsRequest.basicAuthHeaders());
			// Message.obtain takes a Message from the pool; the handler's looper later hands it to
			// handleMessage, where msg.what tells the receiver which request answered and msg.obj
			// holds the response string.
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			// The static handler field must already be assigned when this runs, so the receiving
			// screen has to exist before the service is started with this code.
			LoginActivity.loginHandler.sendMessage(msg);
		} else if (msgWhat == 4352) {
			// From here on firstUrl is the full address, and secondUrl is not part of the URL but
			// is passed to bearerAuthHeaders.
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			// Codes 4352 and 1792 both post to MainActivity.mainHandler; the receiver tells them
			// apart only by msg.what.
			MainActivity.mainHandler.sendMessage(msg);
		} else if (msgWhat == 1792) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			MainActivity.mainHandler.sendMessage(msg);
		} else if (msgWhat == 512) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			Market_Size_Fragment.handler.sendMessage(msg);
		} else if (msgWhat == 768) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			Brand_Competition_Fragment.handler.sendMessage(msg);
		} else if (msgWhat == 1024) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			Price_Index_Fragment.handler.sendMessage(msg);
		} else if (msgWhat == 1280) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			BestSellingModels_Fragment.handler.sendMessage(msg);
		} else if (msgWhat == 1536) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			User_Praise_Fragment.handler.sendMessage(msg);
		} else if (msgWhat == 2048) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			Product_Rank_Fragment.handler.sendMessage(msg);
		}  else if (msgWhat == 2304) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			// 2304 and 4096 share handler_requestData and differ only in msg.what.
			Market_Tracking_Fragment.handler_requestData.sendMessage(msg);
		}  else if (msgWhat == 4096) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			Market_Tracking_Fragment.handler_requestData.sendMessage(msg);
		} else if (msgWhat == 4608) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			PriceMonitor.handler.sendMessage(msg);
		} else if (msgWhat == 4864) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			// This branch alone logs the URL and the full response at error level before posting
			// to DetailFragment.
			Log.e("WHAT_AVC__SUMMARY_DISORDERLY_DETAIL", firstUrl+"========" + response);
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			DetailFragment.handler.sendMessage(msg);
		}
		else if (msgWhat == 8192) {
			response = HttpsRequest.requestWithHeaders(firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			DisorderlyDetailFragment.handler.sendMessage(msg);
		} else if (msgWhat == 12288) {
			response = HttpsRequest.requestWithHeaders(
					firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			// The 12288 and 24576 branches post to a refreshHandler field rather than handler.
			NegativeSolveFragment.refreshHandler.sendMessage(msg);
		} else if (msgWhat == 16384) {
			response = HttpsRequest.requestWithHeaders(
					firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			NegativePreviewFragment.handler.sendMessage(msg);
		} else if (msgWhat == 20480) {
			response = HttpsRequest.requestWithHeaders(
					firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			NegativePreviewTypeFragment.handler.sendMessage(msg);
		} else if (msgWhat == 24576) {
			response = HttpsRequest.requestWithHeaders(
					firstUrl,
					"GET",
					HttpsRequest.bearerAuthHeaders(secondUrl));
			Message msg = Message.obtain();
			msg.what = msgWhat;
			msg.obj = response;
			NegativeSkuFragment.refreshHandler.sendMessage(msg);
	}
		// Reached after any branch, and also when none matched. Worked case: starts 3 and 4
		// overlap; the thread for 3 finishing first calls stopSelf(3), which is ignored since 4 is
		// newer, and the service stays up until the thread for 4 calls stopSelf(4).
		service.stopSelf(startId);
	}
}
