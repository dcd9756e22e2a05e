/*
 * Binds a list of BaoLiaoEntity items to recycled row views, filling title, counts, audit status,
 * author name, time, up to three images and an optional video, and wiring taps to the photo
 * browser and the report screen. The constructor loads the logged-in user once and writes a
 * default share image to the cache folder. getView stores each bound entity in the shared
 * baoLiaoEntity field, which the share code in this package reads later. Other classes in this
 * package update a row through the package-private fields of ViewHolder_MyBaoLiao.
 */
package com.eldero.android.product.application.cxproject.baoliao.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.activity.JuBaoActivity;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BLBlf;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.view.transform.RoundCornerImageView;
import com.eldero.android.product.base.photobrowse.activity.PhotoBrowseActivity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyBaoliaoListAdapter extends BaseAdapter{
	/**
	 * Swapped wholesale by notifyChanged; getCount and getItem read it directly, so it must not be
	 * null.
	 */
	private List<BaoLiaoEntity> list;
	Activity activity;
	BLBlf blf;
	UserInfoEntity userInfoEntity;
	/**
	 * Overwritten on every getView call, so it holds the row bound most recently, which need not
	 * be the row a user tapped. ShareListener.onComplete and saveImage both read it.
	 */
	BaoLiaoEntity baoLiaoEntity;
	/**
	 * When true and the logged-in user has a name, rows show that name unmasked instead of the
	 * masked author name.
	 */
	private boolean isMyBaoLiao = false;
	/**
	 * Set by saveDefaultImage to the cache pictures folder plus "/share/"; saveImage appends an id
	 * and ".png" to it.
	 */
	private String shareImgPath;
	/**
	 * Ids of entities whose audit-passed points were already submitted. Set.add returns false for
	 * a repeat id, so a row scrolling back into view does not submit again for the life of this
	 * adapter.
	 */
	private final Set<Object> jifenSubmittedIds = new HashSet<>();

	/**
	 * activity must be assigned before saveDefaultImage runs, because that method reads its
	 * resources.
	 */
	public MyBaoliaoListAdapter(Activity activity, List<BaoLiaoEntity> list, boolean isMyBaoLiao) {
		super();
		this.activity = activity;
		this.list = list;
		this.isMyBaoLiao=isMyBaoLiao;
		blf = new BLBlf();
		userInfoEntity = new LoginModel().getUserInfo();
		saveDefaultImage();
	}
	public void notifyChanged(List<BaoLiaoEntity> list){
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across notifyChanged.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder_MyBaoLiao viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder_MyBaoLiao();
			convertView =LayoutInflater.from(activity).inflate(R.layout.mybaoliao_home_top, null);
			viewHolder. headImg  = (ImageView)convertView.findViewById(R.id.headpic);
			viewHolder. li_image = (LinearLayout)convertView.findViewById(R.id.li_image);
			viewHolder. picpath = (RoundCornerImageView)convertView.findViewById(R.id.picpath);
			viewHolder. picpath1 = (RoundCornerImageView)convertView.findViewById(R.id.picpath1);
			viewHolder. picpath2 = (RoundCornerImageView)convertView.findViewById(R.id.picpath2);
			viewHolder. jcVideoPlayerStandard = (JCVideoPlayerStandard)convertView.findViewById(R.id.infolist_item_video);
			viewHolder. textView = (TextView)convertView.findViewById(R.id.tx_baoliao_);
			viewHolder. tx_name = (TextView)convertView.findViewById(R.id.tx_name);
			viewHolder. tx_time = (TextView)convertView.findViewById(R.id.tx_time);
			viewHolder. tv_share = (TextView)convertView.findViewById(R.id.tv_baoliao_share);
			viewHolder. tv_favorite = (TextView)convertView.findViewById(R.id.tv_baoliao_favourite);
			viewHolder. tv_parise = (TextView)convertView.findViewById(R.id.tv_baoliao_parise);
			viewHolder. textView.setTypeface(BaseConfig.TYPEFACE);
			viewHolder. tx_name.setTypeface(BaseConfig.TYPEFACE);
			viewHolder. tx_time.setTypeface(BaseConfig.TYPEFACE);
			viewHolder. tv_share.setTypeface(BaseConfig.TYPEFACE);
			viewHolder. tv_favorite.setTypeface(BaseConfig.TYPEFACE);
			viewHolder. tv_parise.setTypeface(BaseConfig.TYPEFACE);
			viewHolder. iv_share = (ImageView)convertView.findViewById(R.id.iv_baoliao_share);
			viewHolder. iv_favorite = (ImageView)convertView.findViewById(R.id.iv_baoliao_favourite);
			viewHolder. iv_parise = (ImageView)convertView.findViewById(R.id.iv_baoliao_parise);
			viewHolder. ll_share_p = (LinearLayout)convertView.findViewById(R.id.ll_share_p);
			viewHolder. ll_parise_p = (LinearLayout)convertView.findViewById(R.id.ll_parise_p);
			viewHolder. ll_favourite_p = (LinearLayout)convertView.findViewById(R.id.ll_favourite_p);
			viewHolder. ll_jubao_p = (LinearLayout)convertView.findViewById(R.id.ll_jubao_p);
			viewHolder. tv_mybaoliao_shenhe = (TextView)convertView.findViewById(R.id.tv_mybaoliao_shenhe);
			viewHolder. tv_mybaoliao_shenhe.setTypeface(BaseConfig.TYPEFACE);
			viewHolder. iv_mybaoliao_shenhe = (ImageView) convertView.findViewById(R.id.iv_mybaoliao_shenhe);

			// The holder is kept on the view so a recycled convertView skips the findViewById
			// calls.
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder_MyBaoLiao)convertView.getTag();
		}
		// Built fresh on each bind and captured by the image click listeners; images are added in
		// slot order, so the list never holds more than three entries.
		ArrayList<String> piclist = new ArrayList<>();
		baoLiaoEntity = list.get(position);
		if(baoLiaoEntity !=null){
			String videoPatch = baoLiaoEntity.getVideopath();
			viewHolder.textView.setText(baoLiaoEntity.getTitle());

			String favoriteCount = baoLiaoEntity.getFavoritecount();
			String shareCount = baoLiaoEntity.getSharecount();
			String pariseCount = baoLiaoEntity.getParisecount();
			String hasParise = baoLiaoEntity.getHasParise();
			String hasFavourite = baoLiaoEntity.getHasFavourite();
			String auditName = getAuditName(baoLiaoEntity.getIsAudit());
			Integer shenheSrc = getAuditPicSrc(baoLiaoEntity.getIsAudit());
			//爆料审核通过加积分
			if("1".equals(baoLiaoEntity.getIsAudit().trim()) && jifenSubmittedIds.add(baoLiaoEntity.getId())){
				CXJifenActivity.submitJFByType("爆料审核通过","",activity);
			}
			// Counts are shown as raw strings; the callbacks later parse these same labels as
			// integers.
			viewHolder.tv_favorite.setText(favoriteCount);
			viewHolder.tv_share.setText(shareCount);
			viewHolder.tv_parise.setText(pariseCount);
			viewHolder.tv_mybaoliao_shenhe.setText(auditName);
			viewHolder.iv_mybaoliao_shenhe.setImageResource(shenheSrc);
			// Only the exact string "false" shows the not-yet-praised icon; any other value, null
			// included, shows the done icon.
			if("false".equals(hasParise)){
				viewHolder.iv_parise.setImageResource(R.drawable.comment_item_parise_support);
			}else{
				viewHolder.iv_parise.setImageResource(R.drawable.comment_item_parise_support_done);
			}
			if("false".equals(hasFavourite)){
				viewHolder.iv_favorite.setImageResource(R.drawable.article_collectbtn_press);
			}else{
				viewHolder.iv_favorite.setImageResource(R.drawable.article_collectbtn_checked);
			}

			if(baoLiaoEntity !=null && !"".equals(baoLiaoEntity.getHeadurl())){
				XImageUtils.loadCornerhead(viewHolder.headImg,baoLiaoEntity.getHeadurl(),true);
			}

			// All three conditions must hold to show the user's own name; otherwise the author
			// name is masked below.
			if(userInfoEntity !=null && userInfoEntity.getName() !=null && isMyBaoLiao){
				String name = userInfoEntity.getName();
				viewHolder.tx_name.setText(name);
			}else{
				String name = "";
				String firstName = "";
				// Masking keeps the first character and replaces each remaining one with "*": a
				// name "abcd" shows as "a***", a one-character name shows unchanged, and a null or
				// empty name shows as "".
				if(baoLiaoEntity.getName() !=null && !TextUtils.isEmpty(baoLiaoEntity.getName()) && baoLiaoEntity.getName().length() >= 1){
					firstName = baoLiaoEntity.getName().toString().substring(0, 1);
					int count =  baoLiaoEntity.getName().length() - 1;
					for (int i = 0; i<count; i++) {
						name += "*";
					}
				}
				name=firstName+name;
				viewHolder.tx_name.setText(name);
			}
			// Keeps characters 5 to 15, eleven in all; a value laid out as yyyy-MM-dd HH:mm:ss
			// shows as MM-dd HH:mm. Shorter values leave the previous text in place.
			if(baoLiaoEntity.getTime() !=null && !TextUtils.isEmpty(baoLiaoEntity.getTime()) && baoLiaoEntity.getTime().length() >= 16){
				viewHolder.tx_time.setText(baoLiaoEntity.getTime().substring(5,16));
			}
			// Both "" and the literal text "null" count as no image. The second and third slots
			// are checked only when the first image exists.
			if(!baoLiaoEntity.getPicpath().equals("")&&!baoLiaoEntity.getPicpath().equals("null")){
				viewHolder.li_image.setVisibility(View.VISIBLE);
				viewHolder.picpath.setVisibility(View.VISIBLE);
				piclist.add(baoLiaoEntity.getPicpath());
				loadImage2_1(viewHolder.picpath,baoLiaoEntity.getPicpath());
				if(!baoLiaoEntity.getPicpath1().equals("")&&!baoLiaoEntity.getPicpath1().equals("null")){
					viewHolder.picpath1.setVisibility(View.VISIBLE);
					piclist.add(baoLiaoEntity.getPicpath1());
					loadImage2_1(viewHolder.picpath1,baoLiaoEntity.getPicpath1());
				}else{
					// INVISIBLE rather than GONE keeps the empty slot's space, so the images that
					// are shown keep their width and position.
					viewHolder.picpath1.setVisibility(View.INVISIBLE);
				}
				if(!baoLiaoEntity.getPicpath2().equals("")&&!baoLiaoEntity.getPicpath2().equals("null")){
					viewHolder.picpath2.setVisibility(View.VISIBLE);
					piclist.add(baoLiaoEntity.getPicpath2());
					loadImage2_1(viewHolder.picpath2,baoLiaoEntity.getPicpath2());
				}else{
					viewHolder.picpath2.setVisibility(View.INVISIBLE);
				}

			}else{
				// Hiding the whole container also hides the second and third slots, whatever
				// visibility they were last given.
				viewHolder.li_image.setVisibility(View.GONE);
				viewHolder.picpath.setVisibility(View.INVISIBLE);
			}
			// The same "" and "null" test as for images decides whether the video player is shown.
			if(!baoLiaoEntity.getVideopath().equals("")&&!baoLiaoEntity.getVideopath().equals("null")){
				viewHolder.jcVideoPlayerStandard.setVisibility(View.VISIBLE);
				viewHolder.jcVideoPlayerStandard.setUp(baoLiaoEntity.getVideopath(), 1, "");
				//设置开始按钮大小和位置
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DensityUtils.dp2px(60),DensityUtils.dp2px(60));
				param.addRule(12);
				param.addRule(9);
				// These margins are raw pixels, unlike the dp-converted size above.
				param.setMargins(20,0,0,20);
				viewHolder.jcVideoPlayerStandard.startButton.setLayoutParams(param);
				viewHolder.jcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The video thumbnail comes from picpath3, which is never shown in the image row.
				XImageUtils.loadNetImage(baoLiaoEntity.getPicpath3(),viewHolder.jcVideoPlayerStandard.thumbImageView);
			}else{
				viewHolder.jcVideoPlayerStandard.setVisibility(View.GONE);
			}
			viewHolder.ll_share_p.setOnClickListener(v -> {
			});
			viewHolder.ll_favourite_p.setOnClickListener(view -> {
			});
			viewHolder. ll_parise_p.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			// Listeners are set again on every bind, so a recycled view never keeps the closures
			// of a previous row. The last argument is the index within piclist at which the
			// browser opens.
			viewHolder. picpath.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(!DoubleClickUtils.isDoubleClick()){
						// list.get(position) runs at tap time, so the title comes from whatever
						// list is current then.
						PhotoBrowseActivity.intent(activity,piclist,"",list.get(position).getTitle(),0);
					}
				}
			});
			viewHolder. picpath1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(!DoubleClickUtils.isDoubleClick()){
						PhotoBrowseActivity.intent(activity,piclist,"",list.get(position).getTitle(),1);
					}
				}
			});
			viewHolder. picpath2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(!DoubleClickUtils.isDoubleClick()){
						PhotoBrowseActivity.intent(activity,piclist,"",list.get(position).getTitle(),2);
					}
				}
			});
			viewHolder. ll_jubao_p.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(!DoubleClickUtils.isDoubleClick()){
						// The report screen receives the entity at this position, read from the
						// list at tap time.
						new JuBaoActivity(activity,list.get(position));
					}
				}
			});
		}
		return convertView;
	}
	/**
	 * A thin wrapper that loads a network image into the given view.
	 */
	private void loadImage2_1(ImageView imageView,String imageUrl) {
		XImageUtils.loadNetImage(imageUrl,imageView);
	}
	//根据审核状态获取状态名
	public static String getAuditName(String type ){
		String aortName = "";
		switch (type){
			case "1":
				aortName = "已审核";
				break;
			case "0":
				aortName = "未审核";
				break;
			case "2":
				aortName = "未通过";
				break;
			default:
				aortName = "未通过";
				break;
		}
		return aortName;
	}
	//根据审核状态获取图标
	public static Integer getAuditPicSrc(String type){
		// The starting value is replaced in every branch, so unknown codes end with the same icon
		// as "2", not this one.
		Integer aortName = R.drawable.icon_shenhe_wait;
		switch (type){
			case "1":
				aortName = R.drawable.icon_shenhe_passs;
				break;
			case "0":
				aortName = R.drawable.icon_shenhe_wait;
				break;
			case "2":
				aortName = R.drawable.icon_shenhe_nopass;
				break;
			default:
				aortName = R.drawable.icon_shenhe_nopass;
				break;
		}
		return aortName;
	}


	// 保存图片到本地
	private void saveImage(){
		if(baoLiaoEntity.getPicpath() !=null && !"".equals(baoLiaoEntity.getPicpath())){
			String [] picUrlStrim = baoLiaoEntity.getPicpath().split(",");
			String imgFile = shareImgPath + baoLiaoEntity.getId() + ".png";
			if(!FileUtils.isFileExists(imgFile)){
				RequestParams params = new RequestParams(picUrlStrim[0]);
				params.setSaveFilePath(imgFile);
				x.http().get(params, new Callback.CommonCallback<File>() {
					@Override
					public void onSuccess(File result) {
					}
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {

					}

					@Override
					public void onCancelled(CancelledException cex) {

					}

					@Override
					public void onFinished() {

					}
				});
			}
		}
	}

	// 保存默认图片到本地
	private void saveDefaultImage(){
		try {
			shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
			if(!FileUtils.isFileExists(shareImgPath + "default.png")){
				Bitmap pic = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_logo);
				BitmapUtils.save(pic,shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * The five fields without private are read and written by the callbacks and listeners in this
	 * package.
	 */
	class ViewHolder_MyBaoLiao {
		private ImageView headImg = null; //头像
		private LinearLayout li_image = null;
		private RoundCornerImageView picpath = null;
		private RoundCornerImageView picpath1 = null;
		private RoundCornerImageView picpath2 = null;
		private JCVideoPlayerStandard jcVideoPlayerStandard = null;
		private TextView textView = null;
		private TextView tx_name = null;
		private TextView tx_time = null;
		TextView tv_share = null;
		TextView tv_favorite = null;
		TextView tv_parise = null;
		private ImageView iv_share = null;
		ImageView iv_favorite = null;
		ImageView iv_parise = null;
		private LinearLayout ll_share_p = null;// 分享
		private LinearLayout ll_parise_p = null;// 点赞
		private LinearLayout ll_favourite_p = null;// 收藏
		private LinearLayout ll_jubao_p = null;// 举报
		private TextView tv_mybaoliao_shenhe = null;// 爆料审核状态
		private ImageView iv_mybaoliao_shenhe = null;// 爆料审核状态图标
	}
}
