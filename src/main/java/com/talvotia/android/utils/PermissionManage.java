/*
 * Reads the runtime grant state of eight Android permissions through ContextCompat and records
 * each as an "agree" or "reject" string in SpUtils. Two of the methods then turn six of those
 * strings into a PermissionList of names with 0/1 flags, serialize it with GsonUtils and store it
 * in ACache: checkPemission stores under "checkPemission1" and checkPemission2 under
 * "checkPemission2". isChange parses and compares those two stored snapshots, so both must have
 * been written before it can report a change. The SpUtils keys are state shared by all three check
 * methods, and the snapshot builders read back what the checks just wrote.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.talvotia.android.bean.PermissionBean;
import com.talvotia.android.bean.PermissionList;

import java.util.ArrayList;
import java.util.List;

public class PermissionManage {
    public static int APP_FIRST = 1;
    public static int APP_SECOND = 2;
    /**
     * Order matters: every check below reads entries by fixed index (0 and 1 location, 2 camera, 3
     * and 4 storage, 5 phone state, 6 package install, 7 overlay window). The array is public and
     * non-final, so reordering, replacing or removing an element changes which SpUtils key each
     * grant lands in. With fewer than eight entries the checks throw
     * ArrayIndexOutOfBoundsException.
     */
    public static  String[] AllPermissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.SYSTEM_ALERT_WINDOW"};

    /**State of authorization
     */
    public static void checkPemissionOnly(Context context  ) {
        // Only records the SpUtils flags and builds no snapshot, so both ACache entries stay as
        // they were.
        if (ContextCompat.checkSelfPermission(context, AllPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"ACCESS_Permissions","agree");
        }else {
            SpUtils.putString(context,"ACCESS_Permissions","reject");
        }
        // Writes the same ACCESS_Permissions key as the index 0 check, so that result is
        // overwritten and the stored flag follows the fine-location grant alone. For example,
        // coarse granted and fine denied leaves "reject".
        if (ContextCompat.checkSelfPermission(context, AllPermissions[1]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"ACCESS_Permissions","agree");
        }else {
            SpUtils.putString(context,"ACCESS_Permissions","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[2]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"CAMERA_Permissions","agree");
        }else {
            SpUtils.putString(context,"CAMERA_Permissions","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[3]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"READ_EXTERNAL_permission","agree");
        }else {
            SpUtils.putString(context,"READ_EXTERNAL_permission","reject");
        }
        // Shares the key with the read-storage check above, so the write-storage result is the one
        // that survives.
        if (ContextCompat.checkSelfPermission(context, AllPermissions[4]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"READ_EXTERNAL_permission","agree");
        }else {
            SpUtils.putString(context,"READ_EXTERNAL_permission","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[5]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"READ_PHONE_STATE","agree");
        }else {
            SpUtils.putString(context,"READ_PHONE_STATE","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[6]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"REQUEST_INSTALL_PACKAGES","agree");
        }else {
            SpUtils.putString(context,"REQUEST_INSTALL_PACKAGES","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[7]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"SYSTEM_ALERT_WINDOW","agree");
        }else {
            SpUtils.putString(context,"SYSTEM_ALERT_WINDOW","reject");
        }
    }

    /**State of authorization
     */
    public static void checkPemission(Context context) {
        // The same eight flag writes as checkPemissionOnly run first, so the snapshot below reads
        // this call's results rather than values left by an earlier run.
        if (ContextCompat.checkSelfPermission(context, AllPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"ACCESS_Permissions","agree");
        }else {
            SpUtils.putString(context,"ACCESS_Permissions","reject");
        }
        // As in checkPemissionOnly, this overwrite makes ACCESS_Permissions follow only the
        // fine-location grant.
        if (ContextCompat.checkSelfPermission(context, AllPermissions[1]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"ACCESS_Permissions","agree");
        }else {
            SpUtils.putString(context,"ACCESS_Permissions","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[2]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"CAMERA_Permissions","agree");
        }else {
            SpUtils.putString(context,"CAMERA_Permissions","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[3]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"READ_EXTERNAL_permission","agree");
        }else {
            SpUtils.putString(context,"READ_EXTERNAL_permission","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[4]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"READ_EXTERNAL_permission","agree");
        }else {
            SpUtils.putString(context,"READ_EXTERNAL_permission","reject");
        }

        if (ContextCompat.checkSelfPermission(context, AllPermissions[5]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"READ_PHONE_STATE","agree");
        }else {
            SpUtils.putString(context,"READ_PHONE_STATE","reject");
        }

        if (ContextCompat.checkSelfPermission(context, AllPermissions[6]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"REQUEST_INSTALL_PACKAGES","agree");
        }else {
            SpUtils.putString(context,"REQUEST_INSTALL_PACKAGES","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[7]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"SYSTEM_ALERT_WINDOW","agree");
        }else {
            SpUtils.putString(context,"SYSTEM_ALERT_WINDOW","reject");
        }


        // One bean is built per distinct SpUtils key, six in all, because the two location and the
        // two storage permissions each share a key. granted is 1 only for an exact "agree" and 0
        // for any other stored string, including "reject".
        PermissionBean read_external = new PermissionBean();
        if(SpUtils.getString(context,"READ_EXTERNAL_permission").equals("agree")){
            read_external.setGranted( 1);
            read_external.setName("READ_EXTERNAL_permission");
        }else {
            read_external.setGranted(0);
            read_external.setName("READ_EXTERNAL_permission");
        }
        PermissionBean camera_permission = new PermissionBean();
        if(SpUtils.getString(context,"CAMERA_Permissions").equals("agree")){
            camera_permission.setGranted( 1);
            camera_permission.setName("CAMERA_Permissions");
        }else {
            camera_permission.setGranted(0);
            camera_permission.setName("CAMERA_Permissions");
        }
        PermissionBean access_permissions = new PermissionBean();
        if(SpUtils.getString(context,"ACCESS_Permissions").equals("agree")){
            access_permissions.setGranted( 1);
            access_permissions.setName("ACCESS_Permissions");
        }else {
            access_permissions.setGranted(0);
            access_permissions.setName("ACCESS_Permissions");
        }
        PermissionBean read_phone_state = new PermissionBean();
        if(SpUtils.getString(context,"READ_PHONE_STATE").equals("agree")){
            read_phone_state.setGranted( 1);
            read_phone_state.setName("READ_PHONE_STATE");
        }else {
            read_phone_state.setGranted(0);
            read_phone_state.setName("READ_PHONE_STATE");
        }


        PermissionBean install_packages = new PermissionBean();
        if(SpUtils.getString(context,"REQUEST_INSTALL_PACKAGES").equals("agree")){
            install_packages.setGranted( 1);
            install_packages.setName("REQUEST_INSTALL_PACKAGES");
        }else {
            install_packages.setGranted(0);
            install_packages.setName("REQUEST_INSTALL_PACKAGES");
        }
        PermissionBean system_alert_window = new PermissionBean();
        if(SpUtils.getString(context,"SYSTEM_ALERT_WINDOW").equals("agree")){
            system_alert_window.setGranted( 1);
            system_alert_window.setName("SYSTEM_ALERT_WINDOW");
        }else {
            system_alert_window.setGranted(0);
            system_alert_window.setName("SYSTEM_ALERT_WINDOW");
        }

        // The order is location, camera, storage, phone state, install, overlay. isChange pairs
        // entries by name, not by position, so this order is not relied on there.
        List<PermissionBean> list=new ArrayList<>();
        list.add(access_permissions);
        list.add(camera_permission);
        list.add(read_external);
        list.add(read_phone_state);
        list.add(install_packages);
        list.add(system_alert_window);
        PermissionList beanlist=new PermissionList();
        beanlist.setData(list);
        // Serialized so that isChange can parse it back into a PermissionList.
        String json = GsonUtils.getJson(beanlist);
        LogUtils.info("PermissionManage111","11||"+json);
        // Replaces any earlier snapshot under this key. isChange uses this entry as the baseline
        // side of its comparison.
        ACache.get(context).put("checkPemission1",json);
    }

    /**State of authorization
     */
    public static void checkPemission2(Context context  ) {
        // Identical to checkPemission except for the log tag and the ACache key "checkPemission2".
        // isChange compares this snapshot against the "checkPemission1" baseline.
        if (ContextCompat.checkSelfPermission(context, AllPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"ACCESS_Permissions","agree");
        }else {
            SpUtils.putString(context,"ACCESS_Permissions","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[1]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"ACCESS_Permissions","agree");
        }else {
            SpUtils.putString(context,"ACCESS_Permissions","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[2]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"CAMERA_Permissions","agree");
        }else {
            SpUtils.putString(context,"CAMERA_Permissions","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[3]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"READ_EXTERNAL_permission","agree");
        }else {
            SpUtils.putString(context,"READ_EXTERNAL_permission","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[4]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"READ_EXTERNAL_permission","agree");
        }else {
            SpUtils.putString(context,"READ_EXTERNAL_permission","reject");
        }

        if (ContextCompat.checkSelfPermission(context, AllPermissions[5]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"READ_PHONE_STATE","agree");
        }else {
            SpUtils.putString(context,"READ_PHONE_STATE","reject");
        }

        if (ContextCompat.checkSelfPermission(context, AllPermissions[6]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"REQUEST_INSTALL_PACKAGES","agree");
        }else {
            SpUtils.putString(context,"REQUEST_INSTALL_PACKAGES","reject");
        }
        if (ContextCompat.checkSelfPermission(context, AllPermissions[7]) == PackageManager.PERMISSION_GRANTED) {
            SpUtils.putString(context,"SYSTEM_ALERT_WINDOW","agree");
        }else {
            SpUtils.putString(context,"SYSTEM_ALERT_WINDOW","reject");
        }


        // Reads back the flags written just above, so each bean reflects this call's checks.
        PermissionBean read_external = new PermissionBean();
        if(SpUtils.getString(context,"READ_EXTERNAL_permission").equals("agree")){
            read_external.setGranted( 1);
            read_external.setName("READ_EXTERNAL_permission");
        }else {
            read_external.setGranted(0);
            read_external.setName("READ_EXTERNAL_permission");
        }
        PermissionBean camera_permission = new PermissionBean();
        if(SpUtils.getString(context,"CAMERA_Permissions").equals("agree")){
            camera_permission.setGranted( 1);
            camera_permission.setName("CAMERA_Permissions");
        }else {
            camera_permission.setGranted(0);
            camera_permission.setName("CAMERA_Permissions");
        }
        PermissionBean access_permissions = new PermissionBean();
        if(SpUtils.getString(context,"ACCESS_Permissions").equals("agree")){
            access_permissions.setGranted( 1);
            access_permissions.setName("ACCESS_Permissions");
        }else {
            access_permissions.setGranted(0);
            access_permissions.setName("ACCESS_Permissions");
        }
        PermissionBean read_phone_state = new PermissionBean();
        if(SpUtils.getString(context,"READ_PHONE_STATE").equals("agree")){
            read_phone_state.setGranted( 1);
            read_phone_state.setName("READ_PHONE_STATE");
        }else {
            read_phone_state.setGranted(0);
            read_phone_state.setName("READ_PHONE_STATE");
        }

        PermissionBean install_packages = new PermissionBean();
        if(SpUtils.getString(context,"REQUEST_INSTALL_PACKAGES").equals("agree")){
            install_packages.setGranted( 1);
            install_packages.setName("REQUEST_INSTALL_PACKAGES");
        }else {
            install_packages.setGranted(0);
            install_packages.setName("REQUEST_INSTALL_PACKAGES");
        }
        PermissionBean system_alert_window = new PermissionBean();
        if(SpUtils.getString(context,"SYSTEM_ALERT_WINDOW").equals("agree")){
            system_alert_window.setGranted( 1);
            system_alert_window.setName("SYSTEM_ALERT_WINDOW");
        }else {
            system_alert_window.setGranted(0);
            system_alert_window.setName("SYSTEM_ALERT_WINDOW");
        }

        List<PermissionBean> list=new ArrayList<>();
        list.add(access_permissions);
        list.add(camera_permission);
        list.add(read_external);
        list.add(read_phone_state);
        list.add(install_packages);
        list.add(system_alert_window);
        PermissionList beanlist=new PermissionList();
        beanlist.setData(list);
        String json = GsonUtils.getJson(beanlist);
        LogUtils.info("PermissionManage","22||"+json);
        // Replaces the previous second snapshot, so isChange always sees the newest state written
        // here.
        ACache.get(context).put("checkPemission2",json);
    }
    /**Judging whether the authorization has changed
     */
    public static boolean isChange(Context context) {
        // Stays false unless a qualifying flip is found. If an exception is thrown before any flip
        // is found, the value stays false when it is returned.
        boolean isChnage=false;
        try{
            String json_2 = ACache.get(context).getAsString("checkPemission2");
            LogUtils.info("PermissionManage222",json_2);
            // Snapshot two is parsed before snapshot one, but nothing is compared until both are
            // parsed. A failure in either parse therefore returns false.
            PermissionList   permission_2 = GsonUtils.fromToJson(json_2,PermissionList.class);

            String json_1 = ACache.get(context).getAsString("checkPemission1");
            LogUtils.info("PermissionManage111",json_1);
            PermissionList   permission_1 = GsonUtils.fromToJson(json_1,PermissionList.class);

            // Pairs entries by name with a nested scan (6 by 6 for the lists the check methods
            // write), so the two snapshots may differ in order and length.
            for (int i=0;i<permission_1.getData().size();i++){
                for (int j=0;j<permission_2.getData().size();j++){
                    // A name present in only one snapshot is never compared and cannot make the
                    // result true.
                    if (permission_2.getData().get(j).getName().equals(permission_1.getData().get(i).getName())){
                        LogUtils.info("PermissionManage","匹配:"+permission_2.getData().get(j).getName());
                        if (permission_2.getData().get(j).getGranted() != permission_1.getData().get(i).getGranted()){

                            // Only one direction counts: granted 0 in snapshot one and a different
                            // value in snapshot two. For example, CAMERA_Permissions 0 then 1
                            // returns true, while 1 then 0 leaves the result false.
                            if (permission_1.getData().get(i).getGranted() == 0){
                                LogUtils.info("PermissionManage","改变且不同意:"+permission_2.getData().get(j).getName());
                                isChnage=true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
            // Any exception from reading, parsing or comparing is logged and swallowed, so callers
            // always get a boolean.
            LogUtils.info("PermissionManage",e.toString());
        }

        return isChnage;
    }

}
