/*
 * Builds the agreement text by appending plain runs and two labels that carry click spans, each
 * opening its document in SimpleBrowserActivity. The certification prompt greets the user by
 * nickname, falling back to a masked phone number. Its alias methods return the same string.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;

/**
 * Texts of the start agreement dialog (with links to the user agreement and the privacy statement)
 * and of the prompt that asks a user to certify with their real name.
 */
public class AgreementUtils {

    private static final String USER_AGREEMENT = "https://agreements.example/xieyi/#/1";
    private static final String PRIVACY = "https://agreements.example/xieyi/#/2";

    public static CharSequence getAgreementText(Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！我们依据相关法律制定了");
        link(context, text, "《用户使用协议》", "用户使用协议", USER_AGREEMENT);
        text.append("和");
        link(context, text, "《隐私保护声明》", "隐私保护声明", PRIVACY);
        text.append("，请您在使用前仔细阅读并充分理解。点击“同意并继续”即表示您已阅读并同意上述协议，"
                + "我们将按协议为您提供服务并保护您的个人信息。");
        return text;
    }

    private static void link(Context context, SpannableStringBuilder text, String label, String title, String url) {
        // The start is taken before appending, so the span covers only the label: the opening run
        // is 19 characters and the first label 8, giving the span 19 to 27.
        int start = text.length();
        text.append(label);
        // Exclusive at both ends, so the text appended right after does not join the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SimpleBrowserActivity.startBrowserSimple(context, title, url);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** "用户<nick>（<masked phone>）您好，该功能需要实名认证后才能使用。" */
    public static String getGradeText(Context context, String phone, String nickName) {
        String name = !TextUtils.isEmpty(nickName) ? nickName : maskPhone(phone);
        // With no nickname and a null phone the name part is empty.
        return "用户" + (name == null ? "" : name) + "您好，该功能需要实名认证后才能使用，是否立即认证？";
    }

    public static String buildGradeTip(Context context, String phone, String nickName) {
        return getGradeText(context, phone, nickName);
    }

    public static String buildGradeMessage(Context context, String phone, String nickName) {
        return getGradeText(context, phone, nickName);
    }

    private static String maskPhone(String phone) {
        // Null or fewer than 11 characters is returned unchanged; e.g. 12345678901 becomes
        // 123****8901, and characters after the 11th stay visible.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
