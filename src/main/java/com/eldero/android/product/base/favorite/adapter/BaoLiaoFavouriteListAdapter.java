/*
 * Binds a list of BaoLiaoEntity records to rows showing a title, a masked author name, a short
 * timestamp, up to three pictures, an optional video and share, favourite, parise and report
 * buttons. getView fills a recycled ViewHolder_BaoLiao, then attaches click handlers that send
 * requests through BLBlf and update both the entity and, if the row still shows it, the views. The
 * baoLiaoEntity field is shared scratch state: getView and the share handler write it, and
 * saveImage reads it, so it must be set just before saveImage runs. The constructor prepares the
 * share image folder and default.png, and notifyChanged supplies the data.
 */
package com.eldero.android.product.base.favorite.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.activity.JuBaoActivity;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BLBlf;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.application.cxproject.baoliao.mvp.MyBLConstract;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.view.transform.RoundCornerImageView;
import com.eldero.android.product.base.photobrowse.activity.PhotoBrowseActivity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaoLiaoFavouriteListAdapter extends BaseAdapter {
	
	/**
	 * Used to inflate rows, show the share dialog, award points and open the photo browser and
	 * report screen.
	 */
	private Activity activity;
	/**
	 * Owned by the caller and replaced only through notifyChanged; getView and every click handler
	 * index it by position.
	 */
	private List<BaoLiaoEntity> list;
	/**
	 * Holds whichever entity was last bound or clicked; saveImage reads it instead of taking a
	 * parameter.
	 */
	private BaoLiaoEntity baoLiaoEntity;
	
	private BLBlf blf;
	/**
	 * Null is treated as logged out: favourite and parise then show a login toast, and share skips
	 * the server report and points.
	 */
	private UserInfoEntity userInfoEntity;
	
	/**
	 * Folder ending in "/share/" that holds default.png and the downloaded first picture of each
	 * entity, named by entity id plus ".png".
	 */
	private String shareImgPath;
	
	/**
	 * saveDefaultImage runs here so shareImgPath is set before any share click builds file paths
	 * from it.
	 */
	public BaoLiaoFavouriteListAdapter(Activity activity) {
		this.activity = activity;
		blf = new BLBlf();
		userInfoEntity = new LoginModel().getUserInfo();
		saveDefaultImage();
	}

	/**
	 * Stores the given list itself rather than a copy, so later changes the caller makes to it
	 * show up on the next redraw.
	 */
	public void notifyChanged(List<BaoLiaoEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null or empty list both give 0, so no row is requested before data arrives.
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Reloads the login state after a login or logout; rows already drawn keep their handlers,
	 * which read this field when clicked.
	 */
	public void notifyUserChange() {
		userInfoEntity = new LoginModel().getUserInfo();
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder_BaoLiao h;
		// Only a freshly inflated row looks up its views; a recycled row reuses the holder stored
		// in its tag.
		if (convertView == null) {
			h = new ViewHolder_BaoLiao();
			convertView = LayoutInflater.from(activity).inflate(R.layout.baoliao_home_top
					, null);
			h.headImg = convertView.findViewById(R.id.headpic);

			h.li_image = convertView.findViewById(R.id.li_image);
			h.picpath = convertView.findViewById(R.id.picpath);
			h.picpath1 = convertView.findViewById(R.id.picpath1);
			h.picpath2 = convertView.findViewById(R.id.picpath2);
			h.jcVideoPlayerStandard = convertView.findViewById(R.id.infolist_item_video);
			h.textView = convertView.findViewById(R.id.tx_baoliao_);
			h.tx_name = convertView.findViewById(R.id.tx_name);
			h.tx_time = convertView.findViewById(R.id.tx_time);

			h.tv_share = convertView.findViewById(R.id.tv_baoliao_share);
			h.tv_favorite = convertView.findViewById(R.id.tv_baoliao_favourite);
			h.tv_parise = convertView.findViewById(R.id.tv_baoliao_parise);

			h.iv_share = convertView.findViewById(R.id.iv_baoliao_share);
			h.iv_favorite = convertView.findViewById(R.id.iv_baoliao_favourite);
			h.iv_parise = convertView.findViewById(R.id.iv_baoliao_parise);

			h.ll_share_p = convertView.findViewById(R.id.ll_share_p);
			h.ll_parise_p = convertView.findViewById(R.id.ll_parise_p);
			h.ll_favourite_p = convertView.findViewById(R.id.ll_favourite_p);
			h.ll_jubao_p = convertView.findViewById(R.id.ll_jubao_p);
			convertView.setTag(h);
		} else {
			h = (ViewHolder_BaoLiao) convertView.getTag();
		}
		
		final String videoPatch;
		final ViewHolder_BaoLiao holder = h;
		ArrayList<String> piclist = new ArrayList<>();


		// The entity is also stored on the holder so that late server replies can check whether
		// this row still shows it.
		baoLiaoEntity = list.get(position);
		h.entity = baoLiaoEntity;
        if (baoLiaoEntity != null){
			videoPatch = baoLiaoEntity.getVideopath();
			h.textView.setText(baoLiaoEntity.getTitle());

			String favoriteCount = baoLiaoEntity.getFavoritecount();
			String shareCount = baoLiaoEntity.getSharecount();
			String pariseCount = baoLiaoEntity.getParisecount();

			String hasParise = baoLiaoEntity.getHasParise();
			String hasFavourite = baoLiaoEntity.getHasFavourite();

			h.tv_favorite.setText(favoriteCount);
			h.tv_share.setText(shareCount);
			h.tv_parise.setText(pariseCount);

			// Any value other than the exact text "false", including null, shows the done icon.
			if ("false".equals(hasParise)){
				h.iv_parise.setImageResource(R.drawable.comment_item_parise_support);
			}else {
				h.iv_parise.setImageResource(R.drawable.comment_item_parise_support_done);
			}
			if ("false".equals(hasFavourite)){
				h.iv_favorite.setImageResource(R.drawable.article_collectbtn_press);
			}else {
				h.iv_favorite.setImageResource(R.drawable.article_collectbtn_checked);
			}

			//头像
			if (baoLiaoEntity!=null&&!"".equals(baoLiaoEntity.getHeadurl())){
				XImageUtils.loadCornerhead(h.headImg, baoLiaoEntity.getHeadurl(), true);
			}


			//报料人
			String firstName = "";
			String lastName = "";
			// Keeps only the first character and adds one asterisk for each remaining character,
			// so "abcd" becomes "a***"; a null or empty name gives an empty label.
			if (baoLiaoEntity.getName() != null && !TextUtils.isEmpty(baoLiaoEntity.getName()) &&
					baoLiaoEntity.getName().length() >= 1) {
				firstName = baoLiaoEntity.getName().toString().substring(0, 1);
				int nameLength = baoLiaoEntity.getName().length();
				for (int i = 0; i < nameLength - 1; i++) {
					lastName = lastName + "*";
				}
			}
			String author_name = firstName + lastName;
			h.tx_name.setText(author_name);


			//发布时间
			if (baoLiaoEntity.getTime() != null &&
					!TextUtils.isEmpty(baoLiaoEntity.getTime()) &&
					baoLiaoEntity.getTime().length() >= 16) {
				// For a value laid out as yyyy-MM-dd HH:mm:ss, characters 5 to 15 keep "MM-dd
				// HH:mm". A null time or one shorter than 16 characters leaves the view's text as
				// it was.
				String newTime = baoLiaoEntity.getTime().substring(5, 16);
				h.tx_time.setText(newTime);
			}

			//图片地址
			if (!baoLiaoEntity.getPicpath().equals("") &&
					!baoLiaoEntity.getPicpath().equals("null")) {
				// The picture strip shows only when the first picture exists. The second and third
				// become INVISIBLE rather than GONE, so the first keeps its place, and piclist
				// gathers the shown URLs in order for the photo browser.
				h.li_image.setVisibility(View.VISIBLE);
				piclist.add(baoLiaoEntity.getPicpath());
				loadImage2_1(h.picpath, baoLiaoEntity.getPicpath());
				if (!baoLiaoEntity.getPicpath1().equals("") &&
						!baoLiaoEntity.getPicpath1().equals("null")) {
					h.picpath1.setVisibility(View.VISIBLE);
					piclist.add(baoLiaoEntity.getPicpath1());
					loadImage2_1(h.picpath1, baoLiaoEntity.getPicpath1());
				} else {
					h.picpath1.setVisibility(View.INVISIBLE);
				}
				if (!baoLiaoEntity.getPicpath2().equals("") &&
						!baoLiaoEntity.getPicpath2().equals("null")) {
					h.picpath2.setVisibility(View.VISIBLE);
					piclist.add(baoLiaoEntity.getPicpath2());
					loadImage2_1(h.picpath2, baoLiaoEntity.getPicpath2());
				} else {
					h.picpath2.setVisibility(View.INVISIBLE);
				}
			} else {
				h.li_image.setVisibility(View.GONE);
			}


			//视频地址
			if (!baoLiaoEntity.getVideopath().equals("") &&
					!baoLiaoEntity.getVideopath().equals("null")) {
				// The text "null" counts as no video, the same as an empty path.
				h.jcVideoPlayerStandard.setVisibility(View.VISIBLE);
				h.jcVideoPlayerStandard.setUp(baoLiaoEntity.getVideopath(), 1, "");
				// The start button becomes a 60dp square in the bottom-left corner; setMargins
				// takes pixels, so the 20 offsets are not scaled by density.
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DensityUtils.dp2px(60), DensityUtils.dp2px(60));
				param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				param.setMargins(20, 0, 0, 20);
				h.jcVideoPlayerStandard.startButton.setLayoutParams(param);
				h.jcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The video thumbnail comes from picpath3, which is never added to the picture
				// strip.
				XImageUtils.loadNetImage(baoLiaoEntity.getPicpath3(), h.jcVideoPlayerStandard.thumbImageView);
			} else {
				h.jcVideoPlayerStandard.setVisibility(View.GONE);
			}


            //分享
            h.ll_share_p.setOnClickListener(view -> {
            	// 获取最新的实体（从列表中）
				baoLiaoEntity = list.get(position);

				// The final copy keeps this entity for the share callback even if a later click
				// overwrites the shared field.
				final BaoLiaoEntity entity = baoLiaoEntity;
				//保存图片
				saveImage();

                String shareUrl = "http://app.example/jmportal/app/download/";
                String title = baoLiaoEntity.getTitle();

                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(title);
				if (videoPatch!=null&&!"".equals(videoPatch)){
					oks.setVideoUrl(videoPatch);
				}
                oks.setTitleUrl(shareUrl);
                oks.setText(title+shareUrl);
				if (baoLiaoEntity.getPicpath()!=null&&!"".equals(baoLiaoEntity.getPicpath())){
					// Uses the file saveImage names for this id, else the bundled default.png
					// written in the constructor; the remote URL below is the first
					// comma-separated part of picpath.
					oks.setImagePath(shareImgPath+baoLiaoEntity.getId()+".png");
				}else {
					oks.setImagePath(shareImgPath + "default.png");
				}
                oks.setImageUrl(baoLiaoEntity.getPicpath().split(",")[0]);
                oks.setUrl(shareUrl);
                oks.setSilent(false);//不执行静默并显示编辑界面

                oks.setShareContentCustomizeCallback((platform, shareParams) -> Log.i("zhh", "onShare loading..."));

                // The share itself has finished here; the server report and points follow only for
                // a logged-in user.
                oks.setCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Log.i("zhh", "onComplete");
                        if (userInfoEntity!=null){
                            // The server is told which entity was shared; its JSON reply decides
                            // whether the count goes up.
                            blf.baoliaoShare(userInfoEntity.getLoginid(), entity.getId(), new MyBLConstract.requestCallBack() {
                                @Override
                                public void onCallBackSuccess(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String results = jsonObject.optString("result");
                                        // The new count is read from the entity, not from the
                                        // row's TextView. For example, "7" becomes "8" in the entity
                                        // and, if the row still shows it, on the view. An empty text counts as 0.
                                        String shareNumStr = entity.getSharecount();
                                        Integer shareNo = 0;
                                        if (shareNumStr!=null&&!"".equals(shareNumStr)){
                                            shareNo = Integer.valueOf(shareNumStr);
                                        }
                                        if ("true".equals(results)&&shareNo>=0){
                                            shareNo = shareNo+1;
                                            // The holder may have been recycled for another row
                                            // while the request ran, so its view changes only if
                                            // it still holds this entity; the entity is updated
                                            // either way and shows the new count on its next bind.
                                            if (holder.entity == entity) holder.tv_share.setText(shareNo+"");
                                            entity.setSharecount(shareNo+"");
                                            ToastUtils.showShort("分享成功");
                                        }

									} catch (JSONException e) {
										e.printStackTrace();
									}
                                }

                                @Override
                                public void onCallBackFail(String msg) {

                                }
                            });
                            //分享成功，加积分
                            CXJifenActivity.submitJFByType("3", "", activity);
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.i("zhh", "onError");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.i("zhh", "onCancel");
                    }
                });

                // 启动分享GUI
                oks.show(activity);
            });

			//收藏数
			h.ll_favourite_p.setOnClickListener(view -> {
				// 获取最新的实体（从列表中）
				baoLiaoEntity = list.get(position);
				final BaoLiaoEntity entity = baoLiaoEntity;
				// Clicks that DoubleClickUtils treats as a double click are ignored, which avoids
				// sending two toggle requests at once.
				if (!DoubleClickUtils.isDoubleClick()){
					if (userInfoEntity==null){
						ToastUtils.showShort("该功能需登录后使用");
					}else {
						// The server toggles the favourite; its success message tells which way it
						// went.
						blf.baoliaoFavourite(userInfoEntity.getLoginid(), entity.getId(), new MyBLConstract.requestCallBack() {
							@Override
							public void onCallBackSuccess(String result) {
								try {
									JSONObject jsonObject = new JSONObject(result);
									String results = jsonObject.optString("result");
									String message = jsonObject.optString("message");
									String favouriteNumStr = entity.getFavoritecount();
									Integer favouriteNo = 0;
									if (favouriteNumStr!=null&&!"".equals(favouriteNumStr)){
										favouriteNo = Integer.valueOf(favouriteNumStr);
									}
									// A "true" result with the added message adds one and shows
									// the checked icon; a "true" result with any other message
									// counts as removal. For example "3" becomes "4" when added,
									// and "0" stays "0" when removed because the count only drops
									// from 1 or more.
									if ("true".equals(results)){
										if ("收藏成功".equals(message)){
											if (holder.entity == entity) holder.iv_favorite.setImageResource(R.drawable.article_collectbtn_checked);
											entity.setHasFavourite("true");
											if (favouriteNo>=0){
												favouriteNo = favouriteNo+1;
												if (holder.entity == entity) holder.tv_favorite.setText(favouriteNo+"");
												entity.setFavoritecount(favouriteNo+"");
											}
										}else {
											if (favouriteNo>=1){
												favouriteNo = favouriteNo-1;
												if (holder.entity == entity) holder.tv_favorite.setText(favouriteNo+"");
												entity.setFavoritecount(favouriteNo+"");
											}
											if (holder.entity == entity) holder.iv_favorite.setImageResource(R.drawable.article_collectbtn_press);
											entity.setHasFavourite("false");
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onCallBackFail(String msg) {
							}
						});
					}
				}
			});

			//点赞
			h.ll_parise_p.setOnClickListener(view -> {
				// 获取最新的实体（从列表中）
				baoLiaoEntity = list.get(position);
				final BaoLiaoEntity entity = baoLiaoEntity;
				// Same flow as favourite, except that a result other than "true" shows the
				// server's message as a toast.
				if (!DoubleClickUtils.isDoubleClick()) {
					if (userInfoEntity==null){
						ToastUtils.showShort("该功能需登录后使用");
					}else {
						blf.baoliaoParise(userInfoEntity.getLoginid(), entity.getId(), new MyBLConstract.requestCallBack() {
							@SuppressLint("NewApi")
							@Override
							public void onCallBackSuccess(String result) {
								try {
									JSONObject jsonObject = new JSONObject(result);
									String results = jsonObject.optString("result");
									String message = jsonObject.optString("message");
									String pariseNumStr = entity.getParisecount();
									Integer pariseNo = 0;
									if (pariseNumStr!=null&&!"".equals(pariseNumStr)){
										pariseNo = Integer.valueOf(pariseNumStr);
									}
									if ("true".equals(results)){
										// A "true" result with the liked message adds one; any
										// other message with a "true" result removes the like, and
										// "0" stays "0" because the count only drops from 1 or
										// more.
										if ("点赞成功".equals(message)){
											if (holder.entity == entity) holder.iv_parise.setImageResource(R.drawable.comment_item_parise_support_done);
											entity.setHasParise("true");
											if (pariseNo>=0){
												pariseNo = pariseNo+1;
												if (holder.entity == entity) holder.tv_parise.setText(pariseNo+"");
												entity.setParisecount(pariseNo+"");
											}
										}else {
											if (pariseNo>=1){
												pariseNo = pariseNo-1;
												if (holder.entity == entity) holder.tv_parise.setText(pariseNo+"");
												entity.setParisecount(pariseNo+"");
											}
											if (holder.entity == entity) holder.iv_parise.setImageResource(R.drawable.comment_item_parise_support);
											entity.setHasParise("false");
										}
									}else {
										ToastUtils.showShort(message);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onCallBackFail(String msg) {
							}
						});
					}
				}

			});

			//看图
			h.li_image.setOnClickListener(v -> {
				if (!DoubleClickUtils.isDoubleClick()){
					// piclist was captured when this row was bound, so the browser opens at index
					// 0 with that row's picture URLs.
					PhotoBrowseActivity.intent(activity,piclist,"", list.get(position).getTitle(),0);
				}
			});

            //举报
            h.ll_jubao_p.setOnClickListener(view -> {
                if (!DoubleClickUtils.isDoubleClick()){
                    // Creates JuBaoActivity with the host activity and the row's entity.
                    new JuBaoActivity(activity, list.get(position));
                }
            });

		}
		return convertView;
	}


	/**
	 * A thin wrapper over XImageUtils.loadNetImage used for all three picture slots.
	 */
	private void loadImage2_1(ImageView imageView, String imageUrl) {
		XImageUtils.loadNetImage(imageUrl, imageView);
	}


	/**
	 * 保存图片到本地
	 */
	private void saveImage(){
		// Reads the shared baoLiaoEntity field, so the caller must set it first. Only the first
		// comma-separated URL is downloaded, and only when no file for this id exists yet.
		if (baoLiaoEntity.getPicpath()!=null&&!"".equals(baoLiaoEntity.getPicpath())){
			String[] picUrlStrim = baoLiaoEntity.getPicpath().split(",");
			String imgFile = shareImgPath+baoLiaoEntity.getId()+".png";
			if (!FileUtils.isFileExists(imgFile)){
				RequestParams params = new RequestParams(picUrlStrim[0]);
				// xUtils writes the response straight to this path; every callback is empty, so no
				// result or error is reported back to the share flow.
				params.setSaveFilePath(imgFile);
				x.http().get(params, new Callback.CommonCallback<File>() {
					@Override
					public void onSuccess(File result) {
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
					}

					@Override
					public void onCancelled(Callback.CancelledException cex) {
					}

					@Override
					public void onFinished() {
					}
				});
			}
		}
	}

	/**
	 * 保存默认图片
	 */
	private void saveDefaultImage(){
		try {
			// Builds the folder under the Pictures cache path; any exception, including one from
			// the save, is printed and otherwise ignored.
			shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES)+"/share/";
			// Writes the app logo as default.png only once; later adapters reuse the existing
			// file.
			if (!FileUtils.isFileExists(shareImgPath+"default.png")){
				Bitmap pic = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_logo);
				BitmapUtils.save(pic, shareImgPath+"default.png", Bitmap.CompressFormat.PNG);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Caches a row's views so recycled rows skip findViewById.
	 */
	private class ViewHolder_BaoLiao {
		private ImageView headImg = null;
		private LinearLayout li_image = null;
		private RoundCornerImageView picpath = null;
		private RoundCornerImageView picpath1 = null;
		private RoundCornerImageView picpath2 = null;
		private JCVideoPlayerStandard jcVideoPlayerStandard = null;
		private TextView textView = null;
		private TextView tx_name = null;
		private TextView tx_time = null;

		private TextView tv_share = null;
		private TextView tv_favorite = null;
		private TextView tv_parise = null;

		private ImageView iv_share = null;
		private ImageView iv_favorite = null;
		private ImageView iv_parise = null;

		private LinearLayout ll_share_p = null;
		private LinearLayout ll_parise_p = null;
		private LinearLayout ll_favourite_p = null;
		private LinearLayout ll_jubao_p = null;
		/**
		 * Set on every bind and compared by reference in the request callbacks, so a reply only
		 * changes views still bound to the same entity.
		 */
		private BaoLiaoEntity entity = null;

    }

}
