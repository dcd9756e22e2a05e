package com.eldero.android.product.base.article.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.product.R;
import com.eldero.android.product.base.article.fragment.ArticleFragment;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;

/**
 * The article screen (ArticleFragment) of a list item; a video item also brings its video and cover.
 */
public class ArticleActivity extends AppCompatActivity {
    private static final String ENTITY = "entity", INFO_TYPE = "infotype", VIDEO_URL = "videourl", VIDEO_IMG = "videoimg", FROM = "from";

    public static void intentArticle(Context context, InfoListEntity.InfoEntity entity, String from) {
        intentArticle(context, entity, entity.getInfoType(), "", "", from);
    }

    public static void intentArticle(Context context, InfoListEntity.InfoEntity entity, String infotype, String videourl,
                                     String videoimg, String from) {
        Intent intent = new Intent(context, ArticleActivity.class).putExtra(ENTITY, entity).putExtra(INFO_TYPE, infotype)
                .putExtra(VIDEO_URL, videourl).putExtra(VIDEO_IMG, videoimg).putExtra(FROM, from);
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.main_fram);
        setContentView(container);
        if (savedInstanceState == null) {
            Intent i = getIntent();
            InfoListEntity.InfoEntity entity = i.getParcelableExtra(ENTITY);
            getSupportFragmentManager().beginTransaction().replace(R.id.main_fram, ArticleFragment.newInstance(entity, "",
                    i.getStringExtra(INFO_TYPE), i.getStringExtra(VIDEO_URL), i.getStringExtra(VIDEO_IMG), i.getStringExtra(FROM))).commit();
        }
    }
}
