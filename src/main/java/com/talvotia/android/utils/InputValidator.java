/*
 * Static checks for form input: phone numbers, passwords, verification codes, e-mail addresses,
 * identity card numbers, Chinese names, driving licence numbers, car brands and plate numbers.
 * Most return a boolean from a whole-string regex match, while checkPassword returns BINGO or one
 * of the message constants for display. Null input throws wherever length or a matcher is called
 * directly; only the e-mail checks test for empty input first.
 */
package com.talvotia.android.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入校验检验工具类
 *
 */
public class InputValidator {

    private static final String TAG = "InputValidator";
    /**
     * Success value returned by checkPassword; callers compare the result against it to tell a
     * valid password from an error message.
     */
    public static final String BINGO = "BINGO";
    public static final String ERROR1 = "请输入正确手机号";
    public static final String ERROR2 = "密码长度为6到20位";
    public static final String ERROR3 = "密码不能包含空格";
    public static final String ERROR4 = "请输入正确验证码";
    public static final String ERROR5 = "邮箱格式不正确";
    public static final String ERROR6 = "密码格式不正确，需同时包含数字和字母";

    /**
     * 检验手机号码是否合法
     * @param mobileNum
     * @return
     */
    public static boolean checkMobileNum(String mobileNum){

        // Exactly 11 digits with the first being 1; spaces, a plus sign or a country code make it
        // fail.
        Pattern pattern = Pattern.compile("^(1)\\d{10}$");
        Matcher mc=pattern.matcher(mobileNum);
        if (mc.matches()){
            return true;
        }
        return false;
    }

    /**
     * 校验用户输入的密码是否合法
     * @param password
     * @return
     */
    public static String checkPassword(String password) {
        // Length is checked before spaces, so a 4-character password containing a space returns
        // ERROR2, not ERROR3. Only the space character is rejected; tabs pass.
        if (password.length() < 6 || password.length() > 20) {
            return ERROR2;
        } else if (password.contains(" ")) {
            return ERROR3;
        }
        return BINGO;
    }

    /**
     * 校验验证码是否合法
     * @param codeNumber
     * @return
     */
    public static boolean checkCodeNumber(String codeNumber){
        // The expected length follows the input: exactly 4 characters selects the 4-digit pattern
        // and anything else the 6-digit one, so 1234 and 123456 pass while 12345 fails.
        String regex=codeNumber.length()==4?"^\\d{4}$":"^\\d{6}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher mc=pattern.matcher(codeNumber);
        if (mc.matches()){
            return true;
        }
        return false;
    }

    /**
     * 校验邮箱是否合法
     * @param emailAddress
     * @return
     */
    public static boolean checkEmailAddress(String emailAddress){
          if (!TextUtils.isEmpty(emailAddress)) {
              // Leading and trailing whitespace is accepted, and the last domain label must
              // consist of letters only.
              if (emailAddress.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")) {
                  return true;
              } else {
                  return false;
              }

          } else {
              return false;
          }
    }

    /**
     * 校验邮箱和手机号码是否合法
     * @param emailOrPhone
     * @return
     */
    public static boolean checkEmailOrPhone(String emailOrPhone){
        if (!TextUtils.isEmpty(emailOrPhone)) {
            // Tried as an e-mail address first, then as an 11-digit number starting with 1.
            if (emailOrPhone.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")) {
                return true;
            }else {
                Pattern pattern = Pattern.compile("^(1)\\d{10}$");
                Matcher mc=pattern.matcher(emailOrPhone);
                if (mc.matches()){
                    return true;
                }else {

                    return false;
                }
            }
        } else {

            return false;
        }
    }

    /**
     * 校验密码是否包含数字和字母
     * @param password
     * @return
     */
    private static boolean hasNumAndLetter(String password){
        // 创建正则表达式模式
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z]+$");
        boolean hasLetter = false;
        boolean hasDigit = false;
        // 检查字符串中是否包含字母
        for (int i = 0; i < password.length() && !hasLetter; i++) {
            if (Character.isLetter(password.charAt(i))) {
                hasLetter = true;
            }
        }
        // 检查字符串中是否包含数字
        for (int i = 0; i < password.length() && !hasDigit; i++) {
            if (Character.isDigit(password.charAt(i))) {
                hasDigit = true;
            }
        }
        Log.i(TAG, "包含数字: " + hasDigit);
        Log.i(TAG, "包含字母: " + hasLetter);
        Log.i(TAG, "包含数字: " + pattern.matcher(password).matches());
        if (hasLetter && hasDigit && pattern.matcher(password).matches()) {
            return true;
        }
        return false;

    }

    /***
     * 身份证有效性验证
     * @param idcard
     * @return
     */
    public static boolean checkCardNum(String idcard){
        // Two alternatives: 15 digits, or 18 characters whose last may be X or x. Both require a
        // first digit from 1 to 9 and check the month and day fields only by digit ranges.
        Pattern pattern = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$");
        Matcher mc=pattern.matcher(idcard);
        if (mc.matches()){
            return true;
        }
        return false;
    }

    /**
     * 中文有效性验证
     */
    public static boolean checkChineseName(String chineseName){
        // From 2 to 8 characters, each in the range U+4E00 to U+9FA5.
        Pattern p = Pattern.compile("^[\\u4e00-\\u9fa5]{2,8}$");
        Matcher m = p.matcher(chineseName);
        if (m.matches()){
            return true;
        }
        return false;
    }

    /**
     * 检验驾照号码是否合法
     * @return
     */
    public static boolean checkDriverNumber(String driveNumber){
        // Only the length is checked: 15 or 18 characters of any kind.
        return driveNumber.length()==15||driveNumber.length()==18;
    }

    /**
     * 汽车品牌有效性验证
     */
    public static boolean checkBrand(String brand){
        // Letters and digits in ASCII plus characters from U+4E00 to U+9FA5, with at least one
        // character.
        Pattern p = Pattern.compile("^[A-Z0-9a-z\u4e00-\u9fa5]+$");
        Matcher m = p.matcher(brand);
        if (m.matches()){
            return true;
        }
        return false;
    }

    /**
     * 车牌号码有效性验证
     */
    public static boolean checkCarNo(String carNo){
        // One character from U+4E00 to U+9FA5, one uppercase ASCII letter, then 5 or 6 letters or
        // digits, for 7 or 8 characters in total.
        Pattern p = Pattern.compile("^[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Za-z0-9]{5,6}$");
        Matcher m = p.matcher(carNo);
        if (m.matches()){
            return true;
        }
        return false;
    }
}
