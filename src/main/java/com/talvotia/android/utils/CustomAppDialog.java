/*
 * Builds a non-cancelable dialog from a fixed layout. It shows either a title and message or a
 * caller-supplied custom layout, plus up to two buttons. The Builder collects text and listeners
 * through chained setters, and create() inflates the layout, fills it, and wires clicks so each
 * listener receives the dialog and its button constant.
 */
package com.talvotia.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

/**
 * 自定义Dialog类
 *
 */
public class CustomAppDialog extends Dialog {

	/**
	 * theme is a style resource; create() passes R.style.Dialog.
	 */
	public CustomAppDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomAppDialog(Context context) {
		super(context);
	}

	/**
	 * 自定义dialog
	 */
	public static class Builder {
		
		/**
		 * Used for both resource lookups and inflation, so it must be able to inflate views.
		 */
		private Context context;
		private String title;
		private String message;
		

		/**
		 * 0 means no custom layout, and create() then shows the title and message.
		 */
		private int contentViewRID;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		/**
		 * These three listeners are stored by their setters, but create() never attaches them to a
		 * view.
		 */
		private DialogInterface.OnClickListener userXieyiClickListener;
		private DialogInterface.OnClickListener privateXieyiClickListener;
		private DialogInterface.OnClickListener mobXieyiClickListener;

		public Builder(Context context) {
			this.context = context;
		}
		
		/**
		 * Set the Dialog message from String
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}
		
		/**
		 * Set the Dialog message from resource
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			// getText returns a CharSequence, so the String cast relies on the resource being
			// plain text with no styling spans.
			this.message = (String) context.getText(message);
			return this;
		}
		/**
		 * Set the Dialog title from resource
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}
		/**
		 * Set the Dialog title from String
		 * @param message
		 * @return
		 */
		public Builder setTitle(String message){
			this.title = message;
			return this;
		}
		/**
		 * Set the Dialog CustomView from layout RId
		 * @param layoutRID
		 * @return
		 */
		public Builder setCustomView(int layoutRID){
			contentViewRID = layoutRID;
			return this;
		}
		
		/**
		 * Set the positive button resource and it's listener
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}
		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}
		/**
		 * Set the negative button resource and it's listener
		 * @param negativeButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setuserXieyiClick(DialogInterface.OnClickListener listener){
			userXieyiClickListener=listener;
			return this;
		}

		public Builder setprivateXieyiClick(DialogInterface.OnClickListener listener){
			privateXieyiClickListener=listener;
			return this;
		}

		public Builder setMobXieyiClick(DialogInterface.OnClickListener listener){
			mobXieyiClickListener=listener;
			return this;
		}


		/**
		 * Each call inflates a new view tree and returns a new dialog; nothing is cached between
		 * calls.
		 */
		public CustomAppDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The dialog exists before the buttons are wired so the click handlers can pass it to
			// the listeners.
			final CustomAppDialog dialog = new CustomAppDialog(context, R.style.Dialog);


			View layout = inflater.inflate(R.layout.dialog_custom_app, null);

			TextView msgTitleTv = (TextView) layout.findViewById(R.id.dialog_title_tv);
			TextView msgTv = (TextView)layout.findViewById(R.id.dialog_message_tv);

			TextView btn1 = (TextView) layout.findViewById(R.id.positiveButton);
			TextView btn2 = (TextView) layout.findViewById(R.id.negativeButton);

			LinearLayout addViewLayout = (LinearLayout)layout.findViewById(R.id.addView);//addView

			LinearLayout msgTitleLl=(LinearLayout)layout.findViewById(R.id.dialog_title);
			LinearLayout msgContentLl=(LinearLayout)layout.findViewById(R.id.dialog_message);
			// no custom layout set: fall back to title and message
			View viewContent = contentViewRID != 0 ? inflater.inflate(contentViewRID, null) : null;
			// A custom view replaces both the title and message rows, so title and message are
			// ignored when it is set.
			if (EmptyUtils.isNotEmpty(viewContent)){
				msgTitleLl.setVisibility(View.GONE);
				msgContentLl.setVisibility(View.GONE);
				addViewLayout.addView(viewContent);
			}else{
				msgTitleLl.setVisibility(View.VISIBLE);
				msgContentLl.setVisibility(View.VISIBLE);
				if (EmptyUtils.isNotEmpty(title))
					msgTitleTv.setText(title);
				if (EmptyUtils.isNotEmpty(message))
					msgTv.setText(message);


			}





			// A listener without text is never attached, because an empty label hides the button.
			if(EmptyUtils.isNotEmpty(positiveButtonText)){
				btn1.setText(positiveButtonText);
				// With text but no listener, the button is visible and does nothing when tapped.
				if(positiveButtonClickListener != null){
					btn1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			}else{
				// GONE removes the positive button's space from the layout.
				btn1.setVisibility(View.GONE);
			}
			if(EmptyUtils.isNotEmpty(negativeButtonText)){
				btn2.setText(negativeButtonText);
				if(negativeButtonClickListener != null){
					btn2.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			}else{
				// INVISIBLE keeps the space of the negative button, so the positive button stays
				// in place.
				btn2.setVisibility(View.INVISIBLE);
			}
			
			
			// Back presses and outside taps cannot close the dialog, so it closes only through the
			// caller's button listeners.
			dialog.setCancelable(false);
			dialog.setContentView(layout);
			return dialog;
		}
	}

    
}
