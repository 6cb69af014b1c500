/*
 * Shows an order's subject and amount, then pays it through Alipay after the user confirms.
 * onCreate reads the order from the intent extras and wires the pay button to a confirmation
 * dialog whose confirm button calls pay. pay runs on a worker thread: it asks the service for an
 * order string, hands it to the Alipay PayTask, and posts the result string to mHandler. mHandler
 * runs on the main thread and acts on resultStatus. It shows a success dialog that closes the
 * screen with result 1, a pending toast, or a failure toast.
 */
package kt.SmartCityPlat.Payment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;

import kt.Base.Alipay.PayResult;
import kt.Base.HandlerService.HandlerServiceConnection;
import kt.Base.HandlerService.HandlerServiceParam;
import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.R;

import org.json.JSONObject;

public class PayActivity extends ParentActivity {
	
	String payInfo, ID, out_trade_no, subject, total_amount;
	/**
	 * Message code for a finished Alipay call; any other code, including the 0 sent on an error or
	 * after a null service reply, is ignored by the handler.
	 */
	private static final int SDK_PAY_FLAG = 1;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
            case SDK_PAY_FLAG: {
                // msg.obj is the raw string returned by PayTask.pay, from which PayResult reads
                // the status and memo.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                try {
					// A null or non-numeric status makes Integer.valueOf throw; the catch only
					// prints it, so the user sees no message.
					if (Integer.valueOf(resultStatus) == 9000) {
						new SweetAlertDialog(PayActivity.this, SweetAlertDialog.SUCCESS_TYPE)
			            .setTitleText("系统提示")
			            .setContentText("您已支付成功")
			            .setConfirmText("关闭")
			            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			                @Override
			                public void onClick(SweetAlertDialog sDialog) {
			                	// Result 1 tells the starting activity the order was paid; the
			                	// screen closes only once the dialog is confirmed.
			                	PayActivity.this.setResult(1);
			                	PayActivity.this.finish();
			                }
			            }).show();
					}else if(Integer.valueOf(resultStatus) == 8000){
						// The 8000 branch shows a pending toast and leaves the screen open.
						Toast.makeText(PayActivity.this,"支付结果确认中",Toast.LENGTH_SHORT).show();
	                } else {
	                	Toast.makeText(PayActivity.this,"支付失败:"+payResult.getMemo(), Toast.LENGTH_SHORT).show();
	                }
				} catch (Exception e) {
					e.printStackTrace();
				}
                break;
            }
            default:
                break;
			}
		};
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_view);
		
		initBack("订单支付");
		
		// Requires extras holding "ID", "subject" and "total_amount"; with no extras, getExtras
		// returns null and the next line throws.
		Bundle bd = getIntent().getExtras();
		ID = bd.getString("ID");
		// The order ID is used unchanged as the trade number sent to the service.
		out_trade_no = ID;
		subject = bd.getString("subject");
		total_amount = bd.getString("total_amount");
		((TextView) findViewById(R.id.txtReverseCode)).setText(subject);
		((TextView) findViewById(R.id.txtReverseMoney)).setText(total_amount+"元");

		findViewById(R.id.btnPay).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new SweetAlertDialog(PayActivity.this, SweetAlertDialog.WARNING_TYPE)
		        .setTitleText("系统提示")
		        .setContentText("确认要付款吗？")
		        .setConfirmText("确认")
		        .setCancelText("取消")
		        .showCancelButton(true)
		        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
		            @Override
		            public void onClick(SweetAlertDialog sDialog) {
		            	// pay returns as soon as its thread starts, so the dialog is dismissed
		            	// without waiting for the payment.
		            	pay();
		            	sDialog.dismiss();
		            }
		        }).show();
			}
		});
	}

	public void pay() {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				JSONObject data;

				Message msg = new Message();
				try {
					// Sends order code, subject and price as parallel name and value arrays, whose
					// orders must match.
					HandlerServiceConnection conn = new HandlerServiceConnection(HandlerServiceParam.PayForAlipayParam(),new String[] { "orderCode", "subject", "price" },new String[] { out_trade_no, subject, total_amount });
					data = conn.ConnectionJSONObject();
					if (data != null) {
						payInfo = data.getString("returnvalue");
						
						PayTask alipay = new PayTask(PayActivity.this);
						String version = alipay.getVersion();
					    // PayTask.pay blocks until the Alipay flow finishes, which is why this
					    // runs off the main thread.
					    String result = alipay.pay(payInfo, true);
					    msg.what = SDK_PAY_FLAG;
	                    msg.obj = result;
					}
				} catch (Exception e) {
					// Any failure, including a missing "returnvalue", is reported as code 0, which
					// the handler ignores.
					msg.what = 0;
				} finally {
					// Sent from finally, so exactly one message reaches mHandler for each pay
					// call.
					mHandler.sendMessage(msg);
				}
			}
		};

		// 在子线程中发起支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
