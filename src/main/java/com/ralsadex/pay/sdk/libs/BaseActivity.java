/*
 * Abstract base activity that builds a shared, non-cancelable loading dialog with a spinning
 * image, reads the launching intent's extras, and offers helpers for toasts, dialogs and starting
 * other activities. Navigation goes through the goNext overloads or invokeActivity, which both
 * hand any payload to initParas. initParas turns common boxed types, lists, bundles and maps into
 * intent extras. Subclasses must call super.onCreate before using context, progressDialog, intent
 * or paras, because all of them are set there.
 */
package com.ralsadex.pay.sdk.libs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralsadex.pay.sdk.ui.UI_CommonLoading;
import com.ralsadex.pay.sdk.util.BinHelprClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseActivity extends Activity {
	/**
	 * Loading-view helper that supplies both the dialog layout and the image the spinner animation
	 * runs on.
	 */
	public UI_CommonLoading ui_CommonLoading;
	private ImageView spaceshipImage;
	private View layout;
	/**
	 * Built in onCreate with the loading layout as its content; it cannot be cancelled by the
	 * user, so subclasses have to dismiss it themselves.
	 */
	protected Dialog progressDialog = null;
	protected Intent intent = null;
	protected Context context = null;
	/**
	 * Extras of the launching intent, read at the end of onCreate; this is null when the activity
	 * was started without extras.
	 */
	protected Bundle paras = null;
	/**
	 * Set by alertMsg's buttons: 0 for the positive button, 1 for the negative one; it keeps its
	 * old value until a button is pressed.
	 */
	protected int ALERT_RESULT = 0;
	protected String tag = "base";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(  
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  

		context = this;
		ui_CommonLoading = new UI_CommonLoading(context);
		// The layout has to be loaded before img is read on the next line, since the image belongs
		// to that layout.
		layout = ui_CommonLoading.loadLayout();
		spaceshipImage = ui_CommonLoading.img;
		progressDialog = new Dialog(context);
		progressDialog.setCancelable(false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// An empty bitmap drawable replaces the dialog's default frame, so only the loading layout
		// shows.
		progressDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		progressDialog.setContentView(layout, params);
		//慢慢转动动画  
		RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);  
		// One full 360-degree turn every 1500 ms; the linear interpolator keeps the speed
		// constant.
		localRotateAnimation.setDuration(1500L);  
		//一直转个不停  
		localRotateAnimation.setInterpolator(context, android.R.anim.linear_interpolator);  
		localRotateAnimation.setRepeatCount(Animation.INFINITE);  
		localRotateAnimation.setRepeatMode(Animation.RESTART);  
		localRotateAnimation.setStartOffset(Animation.START_ON_FIRST_FRAME);  
		spaceshipImage.startAnimation(localRotateAnimation);  

		intent = getIntent();
		paras = intent.getExtras();

	}

	//隐藏软键盘
	public void hiddenKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Returns the dialog without showing it; the caller has to call show().
	 */
	public ProgressDialog alertProgressDialog(String tips) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(tips);
		dialog.setCancelable(false);
		return dialog;
	}

	public ProgressDialog alertProgressDialog(int resourceId) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("请稍后......");
		dialog.setCancelable(false);
		return dialog;
	}

	public void alertToast(int resourceId) {
		Toast toast = Toast.makeText(getApplicationContext(), resourceId,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void alertToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * The dialog does not block, so ALERT_RESULT changes only after the user taps a button, not
	 * when this method returns.
	 */
	public void alertMsg(String context, String button1, String button2) {
		//对话框   
		new AlertDialog.Builder(this).setIcon(new BinHelprClass().Bytes2BitmapDrawable(BaseActivity.this, 310600)).setMessage(context)
		.setPositiveButton(button1, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				ALERT_RESULT = 0;
			}
		}).setNegativeButton(button2, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				ALERT_RESULT = 1;
			}
		}).show();
	}

	/**
	 * These overloads all end in the four-argument form; with a null key the payload goes under
	 * "paras".
	 */
	public void goNext(Class<?> clazz) {
		goNext(clazz, null, null, false);
	}

	public void goNext(Class<?> clazz, boolean isPivot) {
		goNext(clazz, null, null, isPivot);
	}

	public void goNext(Class<?> clazz, Object paras, boolean isPivot) {
		goNext(clazz, null, paras, isPivot);
	}

	public void goNext(Class<?> clazz, String key, Object paras, boolean isPivot) {
		Intent intent = new Intent(context, clazz);
		if (paras != null) {
			initParas(intent, key, paras);
		}
		startActivity(intent);
		// Finishing after startActivity removes this screen from the back stack, so Back skips it.
		if (isPivot)
			finish();
	}

	/**
	 * The started activity's result comes back to onActivityResult with this requestCode.
	 */
	public void invokeActivity(Class<?> clazz, String key, Object paras,
			int requestCode) {
		Intent intent = new Intent();
		intent.setClass(context, clazz);
		if (paras != null) {
			initParas(intent, key, paras);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Checks the payload type in order and stores it under key, which defaults to "paras"; a type
	 * not listed here adds nothing.
	 */
	protected void initParas(Intent intent, String key, Object paras) {
		if (paras == null)
			return;
		if (key == null) {
			key = "paras";
		}
		if (paras instanceof Integer) {
			intent.putExtra(key, (Integer) paras);
		} else if (paras instanceof String) {
			intent.putExtra(key, (String) paras);
		} else if (paras instanceof Boolean) {
			intent.putExtra(key, (Boolean) paras);
		} else if (paras instanceof Character) {
			intent.putExtra(key, (Character) paras);
		} else if (paras instanceof Byte) {
			intent.putExtra(key, (Byte) paras);
		} else if (paras instanceof Double) {
			intent.putExtra(key, (Double) paras);
		} else if (paras instanceof Float) {
			intent.putExtra(key, (Float) paras);
		} else if (paras instanceof Long) {
			intent.putExtra(key, (Long) paras);
		} else if (paras instanceof StringBuffer) {
			intent.putExtra(key, ((StringBuffer) paras).toString());
		} else if (paras instanceof Bundle) {
			// A Bundle is merged as a whole, so its own keys are used and key is ignored.
			intent.putExtras((Bundle) paras);
		} else if (paras instanceof ArrayList) {
			ArrayList<?> arrayList = (ArrayList<?>) paras;
			// An empty list adds nothing.
			if (arrayList == null || arrayList.size() == 0)
				return;
			// Only the last element is checked: for [1, 2, 3] the last item is an Integer, so it
			// goes in as an integer list, and any other list goes in as a string list.
			if (arrayList.get(arrayList.size() - 1) instanceof Integer)// 简单判断下，后续需完善
				intent.putIntegerArrayListExtra(key,
						(ArrayList<Integer>) paras);
			else
				intent.putStringArrayListExtra(key, (ArrayList<String>) paras);
		} else if (paras instanceof Map) {
			// Each map entry becomes a Bundle value under its own map key, and key is ignored;
			// Character values and other types not listed are dropped.
			Map<String, Object> tempMaps = (Map<String, Object>) paras;
			Iterator<String> keys = tempMaps.keySet().iterator();
			Bundle bundle = new Bundle();
			while (keys.hasNext()) {
				String name = keys.next();
				Object temp = tempMaps.get(name);
				if (temp instanceof Integer) {
					bundle.putInt(name, (Integer) temp);
				}
				if (temp instanceof String) {
					bundle.putString(name, (String) temp);
				}
				if (temp instanceof Boolean) {
					bundle.putBoolean(name, (Boolean) temp);
				}
				if (temp instanceof Byte) {
					bundle.putByte(name, (Byte) temp);
				}
				if (temp instanceof Double) {
					bundle.putDouble(name, (Double) temp);
				}
				if (temp instanceof Float) {
					bundle.putFloat(name, (Float) temp);
				}
				if (temp instanceof Long) {
					bundle.putLong(name, (Long) temp);
				}
				if (temp instanceof StringBuffer) {
					bundle.putString(name, ((StringBuffer) temp).toString());
				}
				if (temp instanceof ArrayList) {
					ArrayList<?> arrayList = (ArrayList<?>) temp;
					// An empty list is skipped with continue, so the other map entries are still
					// processed.
					if (arrayList == null || arrayList.size() == 0)
						continue;
					if (arrayList.get(arrayList.size() - 1) instanceof Integer)// 简单判断下，后续需完善
						bundle.putIntegerArrayList(name,
								(ArrayList<Integer>) temp);
					else
						bundle.putStringArrayList(name,
								(ArrayList<String>) temp);
				}
			}
			// All collected values are added together once the loop ends.
			intent.putExtras(bundle);
		}
	}
}
