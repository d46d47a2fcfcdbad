/*
 * Collects a feedback form with one of three mutually exclusive type checkboxes, free text, a
 * phone or email contact and up to five picked images. It validates the form, signs it and posts
 * it, then hands any images to a bound upload service. On creation the activity both starts and
 * binds that service; the binder arrives later through MyConn and is used only after a successful
 * post that carries pictures. A commit runs initUploadText and createPhotoInfo to copy the inputs
 * into fields, checks them in isDataOK, builds the signed map and sends it in commitFeedback, and
 * empties the form in cleanText without waiting for the reply. Picture paths live in mPicList,
 * which is shared with the grid adapter; the adapter calls back onClickItem to add pictures and
 * onDeleteItem to remove them.
 */
package com.talvotia.android.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.eastday.android.R;

import com.talvotia.android.Interface.FeedbackDeletePicCallBack;
import com.talvotia.android.Interface.SelectPicCallBack;
import com.talvotia.android.bean.FeedbackBean;
import com.talvotia.android.customView.FeedBackGridView;
import com.talvotia.android.feedbackaddimage.GridViewAdapter;
import com.talvotia.android.feedbackaddimage.PictureSelectorConfig;
import com.talvotia.android.feedbackaddimage.uploadMain.httppost.TouSuUploadService;
import com.talvotia.android.feedbackaddimage.uploadUtils.FileBean;
import com.talvotia.android.feedbackaddimage.uploadUtils.PhotoInfo;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.ui.view.CustomMessageDialog;
import com.talvotia.android.utils.AscKeyComparator;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.DeviceUtil;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.InputValidator;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.StringUtils;
import com.talvotia.android.utils.UriToPathUtil;
import com.talvotia.android.utils.Utils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as the click listener for its own views and as both grid callbacks, so the adapter reports
 * taps and deletions straight back into this activity.
 */
public class MyFeedbackActivity extends BaseActivity implements View.OnClickListener, SelectPicCallBack, FeedbackDeletePicCallBack {
    /**
     * Message code that FeedbackHandler matches before it parses the JSON in the message bundle.
     */
    private static final int SUCCESS = 42301;
    private  Handler    handler;

    LinearLayout                    ll_feedback_commit;
    LinearLayout                    llFeedback;
    LinearLayout                    llFeedbackBack;
    CheckBox                        cb_use_question; //功能使用问题
    CheckBox                        cb_funtion_suggestion; //功能建议
    CheckBox                        cb_other; //其他
    EditText                        et_feedback_content;
    EditText                        et_feedback_phone;

    private Context       mContext;

    /**
     * Absolute paths of the chosen images, in display order. The grid adapter is given this same
     * list object, so every change is followed by notifyDataSetChanged. onClickItem and
     * selectPic(5 - size) keep it at five entries or fewer.
     */
    private ArrayList<String> mPicList = new ArrayList<String>();
    private GridViewAdapter mGridViewAddImgAdapter;
    private FeedBackGridView         gridView;
    /**
     * Gates removal in delete and decides whether a back press finishes the activity; it starts
     * true and onDeleteItem sets it true again.
     */
    private boolean isShowDelete=true;

    /**
     * 意见类型
     */
    private String opnType;

    /**
     * 内容
     */
    private String content;

    /**
     * 联系方式
     */
    private String contact;

    /**
     * 设备系列
     */
    private String equipment;

    /**
     * 应用版本
     */
    private String appVer;

    /**
     * 操作系统版本
     */
    private String operatingVer;

    /**
     * 文件上传数量
     */
    private int fileCount;

    /**
     * Static, so it is shared by every instance. It is cleared when a commit carries pictures, and
     * set back to true when that commit fails or the upload service finishes; until then later
     * commits get the busy toast.
     */
    public static boolean uploadImage=true;//标记是否可以提交反馈

    private static final int FAIL = 42300;

    /**
     * 输入字数显示
     */
    TextView tvIntputWordNum;



    @Override
    protected void initView() {
        handler=new Handler();
        mConn = new MyConn();
        // BIND_AUTO_CREATE creates the service if it is not running. The following startService
        // call also puts it in the started state, which keeps it running apart from this binding.
        bindService(new Intent(this, TouSuUploadService.class), mConn, BIND_AUTO_CREATE);
        startService();

        setImmersionBar(ImmersionBar_Light);
        llFeedback = (LinearLayout) findViewById(R.id.ll_feedback);
        llFeedbackBack = (LinearLayout) findViewById(R.id.ll_feedback_back);
        cb_use_question = (CheckBox) findViewById(R.id.cb_use_question);
        cb_funtion_suggestion = (CheckBox) findViewById(R.id.cb_funtion_suggestion);
        cb_other = (CheckBox) findViewById(R.id.cb_other);
        et_feedback_content = (EditText) findViewById(R.id.et_feedback_content);
        et_feedback_phone = (EditText) findViewById(R.id.et_feedback_phone);
        ll_feedback_commit = (LinearLayout) findViewById(R.id.ll_feedback_commit);
        gridView = (FeedBackGridView) findViewById(R.id.gridView);
        tvIntputWordNum = (TextView) findViewById(R.id.tv_intput_word_num);
        // Assigned before initGridView, because the adapter is built with mContext.
        mContext=this;
        initGridView();
        setClickListener();
        //实现输入文字显示
        et_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter only displays the length, for example 15 typed characters show
                // "15/2000". This listener does not trim or block input.
                int len = editable.length();
                tvIntputWordNum.setText(len + "/2000");    //实时显示输入的字数
            }
        });
        ChangeFont.changeFontAll(this, llFeedback);

    }

    /**
     * All five clickable views route to onClick, which dispatches on the view id.
     */
    private void setClickListener() {
        llFeedbackBack.setOnClickListener(this);
        cb_use_question.setOnClickListener(this);
        cb_funtion_suggestion.setOnClickListener(this);
        cb_other.setOnClickListener(this);
        ll_feedback_commit.setOnClickListener(this);

    }

    @Override
    protected void getData() {

    }

    /**
     * The three checkboxes act like radio buttons: a click forces the clicked box on and the other
     * two off. Clicking a box that is already checked therefore leaves it checked instead of
     * toggling it off.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_funtion_suggestion://功能建议
                cb_other.setChecked(false);
                cb_use_question.setChecked(false);
                cb_funtion_suggestion.setChecked(true);
                break;
            case R.id.cb_other://其他
                cb_use_question.setChecked(false);
                cb_funtion_suggestion.setChecked(false);
                cb_other.setChecked(true);
                break;
            case R.id.cb_use_question://使用问题
                cb_other.setChecked(false);
                cb_funtion_suggestion.setChecked(false);
                cb_use_question.setChecked(true);
                break;
            case R.id.ll_feedback_back:
                finish();
                break;
            case R.id.ll_feedback_commit:
                // Without a network the commit ends silently, before anything is copied or
                // cleared.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    return;
                }
                // The order matters: isDataOK reads the fields filled by initUploadText, and the
                // commit branch reads mSelectedPhotoInfo.paths, which createPhotoInfo sets.
                initUploadText();
                createPhotoInfo();

                if (isDataOK(context)) {
                    if (uploadImage){
                        // A text-only commit keeps the flag true, so it never blocks later
                        // commits. A commit with pictures holds the flag false until the request
                        // fails or the service releases it.
                        if (mSelectedPhotoInfo.paths==null||mSelectedPhotoInfo.paths.size()==0){
                            uploadImage=true;
                        }
                        else {
                            uploadImage=false;
                        }
                        commitFeedback();
                        // Runs right after the post is issued, so the form empties before any
                        // reply arrives. The request already holds feedbackParamMap and a separate
                        // copy of the picture paths.
                        cleanText();
                    }else {
                        Toast.makeText(this, getResources().getString(R.string.feedback_net_busy), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    LogUtils.error("testemail==44444444");
                }
                break;
            default:
                break;
        }
    }
    /**
     *  * 获取各个文本框以及选择器的值
     *  
     */
    String                feedbackType;
    String                feedbackContent;
    String                feedbackPhone;
    ArrayList<String>     feedbackImageList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each commit by initFeedbackParamMap.
     */
    HashMap               feedbackParamMap  = null;
    HashMap               hashMapMd5        = null;

    /**
     * The checkboxes are tested in this order, so if more than one were checked, the first match
     * wins. With none checked the type is "", and isDataOK rejects that case on its own checkbox
     * test.
     */
    private void initUploadText(){
        if (cb_funtion_suggestion.isChecked()) {
            feedbackType = cb_funtion_suggestion.getText().toString();
        } else if (cb_use_question.isChecked()) {
            feedbackType = cb_use_question.getText().toString();
        } else if (cb_other.isChecked()) {
            feedbackType = cb_other.getText().toString();
        } else {
            feedbackType = "";
        }

        feedbackContent= et_feedback_content.getText().toString();

        feedbackPhone = et_feedback_phone.getText().toString();
    }

    /**
     * The checkboxes are left as they are, so the chosen type carries over to the next feedback.
     * Only the two text fields and the pictures are reset.
     */
    private void cleanText(){
        et_feedback_content.setText("");
        et_feedback_phone.setText("");
        mPicList.clear();
        mGridViewAddImgAdapter.notifyDataSetChanged();
    }

    private void commitFeedback(){
        initFeedbackParamMap();

        getFeedbackData();
    }

    private void initGridView(){
        // Passes this twice, once as the pick-picture callback and once as the delete callback.
        mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList, this,this);
        gridView.setAdapter(mGridViewAddImgAdapter);
    }

    /**
     * size is the number of free slots, for example 5 - 2 = 3 when two pictures are already
     * chosen.
     */
    public void selectPic(int size) {
        PictureSelectorConfig.initMultiConfig(this,size);
    }

    /**
     * Appends to the current list instead of replacing it. Entries with an empty path are skipped,
     * and each remaining path is parsed as a Uri and turned into an absolute file path before it
     * is added.
     */
    private void refreshAdapter(List<LocalMedia> images){
        for (int i=0;i<images.size();i++){

            if (!TextUtils.isEmpty(images.get(i).getPath())){
                Log.e("testImage1==",images.get(i).getPath()+"==");
                Uri uri = Uri.parse(images.get(i).getPath());
                String absolutePath = UriToPathUtil.getFileAbsolutePath(mContext, uri);

                Log.e("testImage2==", absolutePath);
                mPicList.add(absolutePath);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 188 goes through
        // PictureSelector.obtainMultipleResult. A null or empty result list adds nothing.
        if (resultCode == RESULT_OK&&requestCode==188) {
            if (null != PictureSelector.obtainMultipleResult(data)&&PictureSelector.obtainMultipleResult(data).size()>0){
                // 图片选择结果回调
                refreshAdapter(PictureSelector.obtainMultipleResult(data));
            }
        }
        LogUtils.error("selectPic=="+requestCode+"==="+resultCode);
        // This second branch replaces the whole list with the "img_list" extra, unlike the picker
        // branch, which appends.
        if (requestCode == 10 && resultCode == 11) {
            List<String> imageList = data.getStringArrayListExtra("img_list");
            if (imageList!=null){
                for (int i=0;i<imageList.size();i++){
                    LogUtils.error("selectPic=="+imageList.get(i));
                }
            }

            mPicList.clear();
            mPicList.addAll(imageList);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除图片
     */
    private void delete(int index) {
        // Removal happens only while isShowDelete is true. The copy-and-refill then leaves the
        // same mPicList object holding the same order.
        List<String>list = new ArrayList<String>();

        if (isShowDelete){
            mPicList.remove(index);
        }

        list.addAll(mPicList);

        mPicList.clear();
        mPicList.addAll(list);
    }

    @Override
    public void onBackPressed() {
        // A back press finishes only while isShowDelete is true, and turns the flag and the
        // adapter's delete mode off first.
        if (isShowDelete){
            isShowDelete = false;
            mGridViewAddImgAdapter.setIsShowDelete(false);
            finish();
        }
    }

    @Override
    public void onClickItem() {
        // At five pictures the tap is only logged. Below five it goes through the permission check
        // to the picker.
        if (mPicList.size()==5){
            Log.e("test1111","1111");
        }else {
            Log.e("test1111","2222");
            getPic();
        }
    }

    @Override
    public void onDeleteItem(int position) {
        isShowDelete = true;
        mGridViewAddImgAdapter.setIsShowDelete(true);
        if (position<mPicList.size()){
            delete(position);
            Log.i("------>","进来了么");
            mGridViewAddImgAdapter = new GridViewAdapter(mContext, mPicList, this, this);
            gridView.setAdapter(mGridViewAddImgAdapter);
            mGridViewAddImgAdapter.notifyDataSetChanged();
        }
        mGridViewAddImgAdapter.setIsShowDelete(isShowDelete);
    }



    /**
     * Each value is stored as a string. For example, a manufacturer "M" on release "13" gives
     * operatingVer "M+13", and timestamp is the DateUtils.getCurrentTimeSecond value concatenated
     * into a string.
     */
    private void initFeedbackParamMap() {
        feedbackParamMap = new HashMap();
        feedbackParamMap.put("opnType", feedbackType);
        feedbackParamMap.put("content", feedbackContent);
        feedbackParamMap.put("contact", feedbackPhone);
        feedbackParamMap.put("operatingVer", DeviceUtil.getManufacturer() + "+" + Build.VERSION.RELEASE);

        feedbackParamMap.put("appId", "190502");

        feedbackParamMap.put("deviceId", Constants.DEVICEID);
        feedbackParamMap.put("timestamp", "" + DateUtils.getCurrentTimeSecond());
        feedbackParamMap.put("token", SpUtils.getString(context, "token", ""));
        // fileCount is the number of copied paths, for example "3" for three pictures and "0" when
        // paths is null or empty. It is put before signing, so the signature covers it.
        if (mSelectedPhotoInfo.paths!=null&&mSelectedPhotoInfo.paths.size()!=0){
            feedbackParamMap.put("fileCount", mSelectedPhotoInfo.paths.size()+"");
        }else {
            feedbackParamMap.put("fileCount", "0");
        }
        // The signature input is every entry added so far, passed through
        // AscKeyComparator.transform, with a fixed key suffix appended and then hashed by
        // Utils.MD5Encryption. "sign" is added last, so it is not part of its own input, and any
        // entry added after this line would go unsigned.
        String paramStr = AscKeyComparator.transform(feedbackParamMap);
        paramStr = paramStr + "key=YOUR_SIGN_KEY";
        feedbackParamMap.put("sign", Utils.MD5Encryption(paramStr));
    }
    //-----------------------------------------------------
    private MyConn mConn;
    /**
     * Stays null until onServiceConnected runs; the success path of getFeedbackData calls addQueue
     * on it.
     */
    private TouSuUploadService.MyBinder mBinder = null;
    //-----------------------------------------------------
    private void getFeedbackData() {
        // Posts the signed map to Urls.FEEDBACKCONTENT through NetReqUtils and handles the outcome
        // in the OkHttp Callback.
        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.FEEDBACKCONTENT, feedbackParamMap, false, "feedback1", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Nothing was queued, so the busy flag is released and the user is told.
                uploadImage = true;
                ZgToast.showZgToast("网络异常，提交失败，请稍后重试");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body is read once as a string and then parsed into a FeedbackBean.
                String result = response.body().string();
                LogUtils.error("uploadtest1==="+result);
                FeedbackBean categoryNewsBean = GsonUtils.jsonToBean(result, FeedbackBean.class);
                // When parsing yields null, neither branch runs and no toast is shown.
                if (categoryNewsBean != null) {
                    // Code 1 means accepted. The server's group number is copied onto the
                    // PhotoInfo before it is queued, and the field is then set to null so the same
                    // PhotoInfo cannot be queued twice.
                    if (categoryNewsBean.getCode() == 1) {
                        ZgToast.showZgToast("提交完成！");
                        if (mSelectedPhotoInfo != null && mSelectedPhotoInfo.paths.size() > 0) {
                            Log.e("startpara111===",mSelectedPhotoInfo.groupNum + "==" + mSelectedPhotoInfo.paths.get(0));
                            mSelectedPhotoInfo.groupNum = categoryNewsBean.getData().getGroupNum()+"";
                            mBinder.addQueue(mSelectedPhotoInfo);
                            mSelectedPhotoInfo = null;
                        }
                    } else {
                        // Any other code releases the busy flag and shows the server's message
                        // when one is present.
                        uploadImage = true;
                        if (!TextUtils.isEmpty(categoryNewsBean.getMessage())) {
                            ZgToast.showZgToast(categoryNewsBean.getMessage());
                        }
                    }
                }
            }
        });
    }


//---------------------------------------------------

    //启动服务
    private void startService(){
        // Puts the service in the started state; initView calls this right after binding.
        Intent MyService=new Intent(this,TouSuUploadService.class);
        startService(MyService);
    }

    //服务链接
    private class MyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder =(TouSuUploadService.MyBinder) service;//获得的对象
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    private FileBean                 mSelectedBean = null;
    public ArrayList<FileBean> mSelectedBeanList = null;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, computed as a long.
     */
    private final Long limitSize = 50*1024*1024L;
    /**
     * Built fresh on each commit by createPhotoInfo and handed to the service on success.
     */
    private PhotoInfo mSelectedPhotoInfo = null;

    /**
     * 创建一个选择图片的实体类
     */
    private void createPhotoInfo() {
        // paths is a new list filled by getImageViewPath, so clearing mPicList in cleanText does
        // not empty the paths being uploaded.
        mSelectedPhotoInfo = new PhotoInfo();
        mSelectedPhotoInfo.status = "0";
        ArrayList<String> paths = getImageViewPath();
        mSelectedPhotoInfo.paths=paths;
    }

    /**
     * Copies mPicList element by element into a new list that the PhotoInfo owns.
     */
    private ArrayList<String> getImageViewPath() {
        ArrayList<String> imageList=new ArrayList<>();
        for (int i=0;i<mPicList.size();i++){
            imageList.add(mPicList.get(i));
        }
        return imageList;
    }
    //检查输入数据
    public boolean isDataOK(Context context) {
        if (!cb_other.isChecked() && !cb_funtion_suggestion.isChecked() && !cb_use_question.isChecked()) {
            Toast.makeText(context, "请选择反馈类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(feedbackContent)) {
            Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(feedbackPhone)) {
            ZgToast.showZgToast("请输入联系方式");
            return false;
        }
        else if (!InputValidator.checkEmailOrPhone(feedbackPhone)){
            ZgToast.showZgToast("请输入正确的联系方式");
            return false;
        }
        return true;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_feedback;
    }

    /**
     * 选择照片
     */
    private void getPic() {
        // Only the stored value "agree" skips the dialog. "reject" or no value shows the dialog on
        // every attempt.
        String permission = SpUtils.getString(mContext, "READ_EXTERNAL_permission");
        if (!TextUtils.isEmpty(permission) && permission.equals("agree")) {
            selectPic(5-mPicList.size());
        } else {
            showDialog(mContext, "为了正常发表相册中的图片，请允许" + StringUtils.getAppName() + "使用您的相册权限。", "允许", "拒绝");
        }
    }

    public void showDialog(Context mContext, String msgStr, String title1, String title2) {
        // title1 goes on the negative button and starts getPermission; title2 goes on the positive
        // button and only dismisses. getPic passes the allow label as title1.
        CustomMessageDialog msgDialog = new CustomMessageDialog.Builder(mContext)
                .setMessage(msgStr)
                .setNegativeButton(title1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.info("7798", "同意");
                        dialog.dismiss();
                        getPermission();
                    }
                })
                .setPositiveButton(title2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        Display display = msgDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = msgDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The dialog width is 70% of the display width, for example a 1080 px wide screen gives
        // 756 px.
        lp.width = (int) (display.getWidth() * 0.7); // 宽度设置为屏幕70%
        msgDialog.getWindow().setAttributes(lp);
        msgDialog.show();
    }

    private void getPermission() {
        LogUtils.info("反馈","-getPermission-");
        try {
            // RxPermissions emits a single Boolean for the two permissions, which is true only
            // when both are granted. On grant the picker opens before "agree" is saved, and on
            // refusal "reject" is saved.
            RxPermissions rxPermission = new RxPermissions((MyFeedbackActivity) context);
            //获取文件读写权
            rxPermission
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                LogUtils.info("反馈","-同意-");
                                selectPic(5-mPicList.size());
                                SpUtils.putString(context, "READ_EXTERNAL_permission", "agree");
                            } else {
                                LogUtils.info("反馈","-拒绝-");
                                SpUtils.putString(context, "READ_EXTERNAL_permission", "reject");
                                Toast.makeText(context, "您已禁止改权限，请到我的->APP授权设置中开启", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception raised while setting up the request is only logged, and no picker
            // opens.
            LogUtils.info("权限请求异常了===");
        }
    }

    /**
     * Handles a SUCCESS message whose bundle holds the response JSON under "NewsListJson", with
     * the same accepted-code handling as onResponse.
     */
    class FeedbackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SUCCESS) {
                Bundle bundle = msg.getData();
                FeedbackBean categoryNewsBean = GsonUtils.jsonToBean(bundle.getString("NewsListJson"), FeedbackBean.class);
                if (categoryNewsBean.getCode() == 1) {
                    ZgToast.showZgToast("提交完成！");
                    if (mSelectedPhotoInfo != null && mSelectedPhotoInfo.paths.size() > 0) {
                        Log.e("startpara111===",mSelectedPhotoInfo.groupNum + "==" + mSelectedPhotoInfo.paths.get(0));
                        mSelectedPhotoInfo.groupNum = categoryNewsBean.getData().getGroupNum()+"";
                        mBinder.addQueue(mSelectedPhotoInfo);
                        mSelectedPhotoInfo = null;
                    }
                } else {
                    if (!TextUtils.isEmpty(categoryNewsBean.getMessage())) {
                        ZgToast.showZgToast(categoryNewsBean.getMessage());
                    }
                }

            }
        }
    }

    /**
     * Created at field initialisation with the no-argument Handler constructor, so it binds to the
     * Looper of the thread that constructs the activity.
     */
    private FeedbackHandler hd = new FeedbackHandler();
}
