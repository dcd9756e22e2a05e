/*
 * Lists third-party accounts with their bind state and lets the user bind or unbind each one.
 * notifychange supplies the rows, and each row gets an icon, a name and a state label. Tapping the
 * label maps the row type to a platform name ("2" gives QQ.NAME, "1" gives Wechat.NAME) and keeps
 * it in the static AuthName. It then calls LoginModel.authPlatform2 with true when the label reads
 * 未绑定 (not bound) and false otherwise, but only while a user is logged in.
 */
package com.eldero.android.product.application.cxproject.mycenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.platform.utils.ViewHolder;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.mycenter.mvc.ThirdAccountEntity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.util.ArrayList;

/**
 * 绑定第三方账号适配器
 */
public class AccountBindAdapter extends BaseAdapter{
	
	private ArrayList<ThirdAccountEntity> tList;
	private Activity activity;
	/**
	 * Both fields are static, so every instance shares them; each constructor call overwrites
	 * userInfoEntity.
	 */
	public static UserInfoEntity userInfoEntity;
	/**
	 * Holds the last platform name chosen; a type other than "1" or "2" leaves the previous value
	 * in place.
	 */
	public static String AuthName = "";
	public AccountBindAdapter(Activity activity){
		LoginModel loginModel = new LoginModel();
		userInfoEntity = loginModel.getUserInfo();
		this.activity = activity;
	}
	public void notifychange(ArrayList<ThirdAccountEntity> tlist) {
		this.tList = tlist;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return (tList != null && tList.size()>0)? tList.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		return tList != null ? tList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated on every call; convertView is not reused.
		convertView = LayoutInflater.from(activity).inflate(R.layout.third_account_bind, null);
		ImageView iv_pic = ViewHolder.get(convertView, R.id.iv_third_account_pic);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_thrid_account_name);
		final TextView tv_isbind = ViewHolder.get(convertView, R.id.tv_isbind_name);
		if(tList.get(position) == null){
			convertView = null;
		}else{
			final int picId = tList.get(position).getResourceId();
			String name = tList.get(position).getName();
			String isBind = tList.get(position).getIsBind();
			final String type = tList.get(position).getType();
			iv_pic.setImageResource(picId);
			tv_name.setText(name);
			// Only the exact string "false" shows 未绑定; any other value, null included, shows 已绑定
			// (bound).
			if("false".equals(isBind)){
				tv_isbind.setText("未绑定");
			}else{
				tv_isbind.setText("已绑定");
			}
			tv_isbind.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if("2".equals(type)){
						AuthName = QQ.NAME;
					}else if ("1".equals(type)){
						AuthName = Wechat.NAME;
					}
					LoginModel loginModel = new LoginModel();
					// The user is read again at click time, so a logout after the row was drawn
					// blocks the call.
					UserInfoEntity userInfoEntity = loginModel.getUserInfo();
					// The action follows the label text rather than the entity field, so it
					// matches what the row shows.
					if("未绑定".equals(tv_isbind.getText().toString())){  // 第三方授权
						if (userInfoEntity != null) {
							LoginModel.authPlatform2(AuthName,type,true);
						}
					}else{   //取消第三方授权
						if (userInfoEntity != null) {
							LoginModel.authPlatform2(AuthName,type,false);
						}
					}
				}
			});
		}
		
		return convertView;
	}
}
