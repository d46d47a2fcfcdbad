/*
 * Builds a non-cancelable consent dialog. The dialog shows a fixed welcome paragraph and a fixed
 * summary paragraph, each with tappable bracketed titles that open a web page screen, plus
 * optional confirm and cancel buttons. Callers chain setters on the nested Builder, which only
 * store values, and then call create(), which inflates the layout, fills it from that stored state
 * and wires every listener to the dialog built in the same call. All span ranges are hardcoded
 * character indices into the two literal strings, so the text and the indices must be edited
 * together.
 */
package com.talvotia.productFlavors.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.ui.activity.CommonH5Activity;
import com.talvotia.productFlavors.app.Urls;

/**
 * Dialog subclass that adds no behaviour of its own. All layout, text and listener wiring is done
 * by Builder.create().
 */
public class CustomAppDialog2 extends Dialog {

    public CustomAppDialog2(Context context) {super(context);}

    /**
     * The theme resource is passed straight to Dialog; create() always uses R.style.Dialog here.
     */
    public CustomAppDialog2(Context context, int theme) {super(context, theme);}

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        /**
         * Optional listeners for the tv_user_xieyi, tv_mob_xieyi and tv_private_xieyi views in the
         * layout. create() attaches each one only when it is non-null.
         */
        private DialogInterface.OnClickListener userXieyiClickListener;
        private DialogInterface.OnClickListener mobXieyiClickListener;
        private DialogInterface.OnClickListener privateXieyiClickListener;


        /**
         * When non-null, create() writes this plain text into message0 after the spanned welcome
         * text has been set, so it takes the place of that text and its links.
         */
        private String message;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Used only when message is null; it then replaces every child of the layout's content
         * container.
         */
        private View contentView;

        /**
         * These are attached only when the matching button text is also non-null, because create()
         * checks the text first.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        /**
         * Used for inflation, colour and text lookup, and for starting the web page activity from
         * every clickable span.
         */
        private Context context;
        public Builder(Context context) {this.context = context;}

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The resource is resolved at call time, not in create(), so a later
            // setMessage(String) call simply overwrites it.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            // Resolved immediately through the context, like the other int overloads; a null title
            // leaves the title view empty.
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         * If a message is set, the contentView is not
         * added to the Dialog...
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Text and listener are stored as a pair, so a later call to either overload replaces
            // both.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            // A null text here makes create() hide the negative button and the divider, whatever
            // listener was passed.
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * The listener is later called with BUTTON_NEGATIVE, the same value the other two view
         * listeners get, so callers tell them apart by which listener runs, not by the which
         * argument.
         */
        public Builder setuserXieyiClick(
                DialogInterface.OnClickListener listener) {

            this.userXieyiClickListener = listener;
            return this;
        }

        public Builder setprivateXieyiClick(
                DialogInterface.OnClickListener listener) {

            this.privateXieyiClickListener = listener;
            return this;
        }
        public Builder setMobXieyiClick(
                DialogInterface.OnClickListener listener) {

            this.mobXieyiClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public CustomAppDialog2 create() {
            // Each call builds a new dialog from the current builder state; the builder is not
            // reset, so repeated calls give separate dialogs with the same setup.
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomAppDialog2 dialog = new CustomAppDialog2(context, R.style.Dialog);
            // Inflated without a parent, so the width and height come from the layout params
            // passed to addContentView on the next line.
            View layout = inflater.inflate(R.layout.dialog_app_xieyi_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(butterknife.R.id.title)).setText(title);
            // This divider between the two buttons is hidden further down when either button text
            // is missing.
            final View line = layout.findViewById(R.id.view_line);
            final String intro = "欢迎使用东方新闻！为了更好的保障您的个人权益，在使用本产品前，请您审慎阅读《东方新闻用户协议》及《东方新闻隐私协议》，以了解我们如何收集、使用、存储、保护、对外提供您的个人信息以及您享有的相关权利。您也可以通过阅读本弹窗展示的隐私协议摘要快速了解前述内容。";
            final TextView message0 = (TextView) layout.findViewById(R.id.message0);
            SpannableString msp0 = new SpannableString(intro);
            ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.tabIndicatorColor));
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(context.getResources().getColor(R.color.tabIndicatorColor));
            // Indices are end-exclusive. Counting from 0, the full-width 《 before the first
            // agreement title is at 37 and its 》 at 46, so 37 to 47 covers the whole ten-character
            // bracketed title. The character at 47 separates it from the second title, which runs
            // from 48 to 57.
            msp0.setSpan(fcs, 37, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp0.setSpan(fcs2, 48, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message0.setText(msp0);
            // Opens CommonH5Activity with "url" and "title" extras. Every span below follows this
            // same pattern, with only the URL constant and title changing.
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommonH5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Urls.AGREEMENT);
                    bundle.putString("title", "用户协议");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

                // super is not called, so the span is drawn only in the tab indicator colour,
                // without the default link underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.tabIndicatorColor));
                }
            };
            // This privacy span is attached twice: to the welcome text here and to the last range
            // of the summary further down.
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommonH5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Urls.PRIVACY);
                    bundle.putString("title", "隐私协议");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.tabIndicatorColor));
                }
            };
            // These use the same ranges as the colour spans above, so the coloured and tappable
            // regions match exactly.
            msp0.setSpan(clickableSpan1, 37, 47, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp0.setSpan(clickableSpan2, 48, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and the
            // links would be coloured but inert.
            message0.setMovementMethod(LinkMovementMethod.getInstance());
            // Set again after the clickable spans are attached, so the view shows the string with
            // both colour and click spans.
            message0.setText(msp0);

            // Fixed summary text. The indices used below point at its bracketed titles, so
            // changing any character before an index shifts every later range.
            final String summary = "您可以通过《东方新闻已收集个人信息清单》和《东方新闻与第三方共享个人信息清单》了解我们收集和共享您个人信息情况；您可以通过《东方新闻应用权限申请与使用情况说明》了解我们调用您应用权限的情况；此外您可以通过《东方新闻接入第三方SDK目录》了解本产品接入的第三方SDK类服务商的具体信息。\n" +
                    "1、当您注册、登录腾讯新闻账号时，我们将收集您的QQ或微信账号、手机号码等信息；当您使用浏览、搜索、播放等基本功能时，我们将收集您的设备信息、日志等信息。我们仅会根据您使用我们产品与服务的具体功能需求，收集必要的用户信息。\n" +
                    "2、当您使用图文、视频等内容上传、发布、交流互动等功能时，我们将可能会申请您的相机、相册/存储、定位等权限。我们将在首次调用是询问您是否允许使用该权限，您有权拒绝授权。\n" +
                    "3、我们会采用多方位的安全保护措施，以确保您的个人信息保护处于合理的安全水平。\n" +
                    "4、除非经过您的同意或相关法律法规规定，我们不会和任何第三方共享您的个人信息。\n" +
                    "5、您可以查询、更正、删除撤回授权您的个人信息，我们也为您提供注销账号的渠道。\n" +
                    "6、如您对以上内容有任何疑问，可以通过发邮件至contact@media.example或《东方新闻隐私协议》中列出的其他方式与我们联系。\n" +
                    "\n" +
                    "\n" +
                    "如您同意以上内容，请点击同意，开始使用我们的产品和服务！\n";
            // Unlike message0, this view is never overwritten by setMessage.
            TextView message1 = (TextView) layout.findViewById(R.id.tv_message1);
            SpannableString msp = new SpannableString(summary);

            ForegroundColorSpan fcs1 = new ForegroundColorSpan(context.getResources().getColor(R.color.tabIndicatorColor));
            ForegroundColorSpan fcs2s = new ForegroundColorSpan(context.getResources().getColor(R.color.tabIndicatorColor));
            ForegroundColorSpan fcs3 = new ForegroundColorSpan(context.getResources().getColor(R.color.tabIndicatorColor));
            ForegroundColorSpan fcs4 = new ForegroundColorSpan(context.getResources().getColor(R.color.tabIndicatorColor));
            ForegroundColorSpan fcs5 = new ForegroundColorSpan(context.getResources().getColor(R.color.tabIndicatorColor));
            // Traced example: "您可以通过" takes indices 0 to 4, so 《 sits at 5 and 》 at 19, giving 5
            // to 20. Then 和 takes 20, and the second title runs from 《 at 21 to 》 at 38, giving 21
            // to 39.
            msp.setSpan(fcs1, 5, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(fcs2s, 21, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(fcs3, 61, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(fcs4, 102, 118, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This last range lies near the end of the string and is paired below with the privacy
            // span from the welcome text.
            msp.setSpan(fcs5, 505, 515, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            message1.setText(msp);

            // These four spans map the first four summary ranges to their list pages, one URL
            // constant from Urls each.
            ClickableSpan collectedList = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommonH5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Urls.EASTPLUSINFOMATIONLIST);
                    bundle.putString("title", "已收集个人信息清单");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.tabIndicatorColor));
                }
            };
            ClickableSpan shareList = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommonH5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Urls.EASTPLUSSHARELIST);
                    bundle.putString("title", "共享个人信息清单");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.tabIndicatorColor));
                }
            };
            ClickableSpan permissionList = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommonH5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Urls.EASTPLUSPERMISSTIONLIST);
                    bundle.putString("title", "应用权限申请与使用情况说明");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.tabIndicatorColor));
                }
            };
            ClickableSpan sdkList = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommonH5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Urls.EASTPLUSSDKLIST);
                    bundle.putString("title", "接入第三方SDK目录");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.tabIndicatorColor));
                }
            };
            // Each clickable range repeats its colour span range exactly; the colour spans alone
            // would not make the text tappable.
            msp.setSpan(collectedList, 5, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(shareList, 21, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(permissionList, 61, 80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(sdkList, 102, 118, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The same privacy span instance as in the welcome text, so both places open the same
            // page.
            msp.setSpan(clickableSpan2, 505, 515, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Needed on this view too, for the same reason as message0.
            message1.setMovementMethod(LinkMovementMethod.getInstance());
            message1.setText(msp);
            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                // If text is set but no listener is given, the button is shown but no click
                // handler is attached to it here.
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                // The dialog is passed as the DialogInterface, so the caller's
                                // listener can dismiss it; create() itself never dismisses.
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.negativeButton))
                        .setText(negativeButtonText);
                // The same text-then-listener rule as the positive button. When the text is null,
                // this button becomes INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to INVISIBLE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.INVISIBLE);
            }

            // The three view listeners below are attached only when set, and all report
            // BUTTON_NEGATIVE.
            if (userXieyiClickListener != null) {
                ((TextView) layout.findViewById(R.id.tv_user_xieyi))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                userXieyiClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            // Wired to tv_private_xieyi; the view keeps no click handler from create() when this
            // listener is null.
            if (privateXieyiClickListener != null) {
                ((TextView) layout.findViewById(R.id.tv_private_xieyi))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                privateXieyiClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            // Wired to tv_mob_xieyi, with the same BUTTON_NEGATIVE value as the other two.
            if (mobXieyiClickListener != null) {
                ((TextView) layout.findViewById(R.id.tv_mob_xieyi))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                mobXieyiClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            // 只有一个按钮时隐藏按钮间的分割线
            if (positiveButtonText == null || negativeButtonText == null)
                line.setVisibility(View.GONE);
            // set the content message
            if (message != null) {
                // This replaces the spanned welcome text with plain text, so the two agreement
                // links in message0 are no longer shown.
                message0.setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(com.wdit.web.R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(com.wdit.web.R.id.content)).addView(
                        contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The back key and outside touches cannot close the dialog, so it stays open until a
            // caller's listener dismisses it.
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            // The dialog is returned without being shown; the caller must call show().
            return dialog;
        }

    }
}
