/*
 * Shows a full-screen pager over a list of image addresses passed in the intent extras "ImageUrl"
 * (the list) and "index" (the starting page). One ImageView per address is created up front and
 * filled by the shared ImageLoader, and MyAdapter hands these views to the ViewPager, while
 * onPageSelected keeps imageIndex and the title counter in step with the page on screen. After the
 * delete button's confirmation dialog, Delete removes the current entry from the parallel lists
 * and binds a fresh adapter so the pager shows the shorter list. The back key and the return
 * button both clear the views and finish the activity.
 */
package kt.SmartCityPlat.Control;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

/**
 * 图片详细对象
 */
public class ImageDetail extends Activity implements ViewPager.OnPageChangeListener {
    /**
     * Holds one view per address, in the same order as bitmapNameList; Delete removes from both at
     * the same index so the two stay aligned.
     */
    private List<ImageView> mImageViews;

    List<Bitmap> bitmapList;
    List<String> bitmapNameList;
    TextView txtTitle;
    ImageView btnDel;
    private ViewPager viewPager;
    ProgressDialog progressDialog;
    /**
     * Web base address of the images; each entry of bitmapNameList is already a full address.
     */
    protected String FilePath = HandlerServiceConfig.uRLAddresString;
    /**
     * Index of the page on screen, updated by onPageSelected and read by Delete to choose which
     * entry to remove.
     */
    private int imageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iu_imagedetail);
        Bundle bundle = getIntent().getExtras();
        bitmapNameList = bundle.getStringArrayList("ImageUrl");
        bitmapList = null;
        int index = bundle.getInt("index");
        txtTitle = findViewById(R.id.txtMainTitle);
        // The title counter is "图片(current/total)"; for example, with 4 addresses it starts as
        // 图片(1/4).
        txtTitle.setText("图片(1/" + bitmapNameList.size() + ")");
        viewPager = findViewById(R.id.viewPager);
        mImageViews = new ArrayList<ImageView>();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 5;
        for (int i = 0; i < bitmapNameList.size(); i++) {
            ImageView imageView = new ImageView(this);
            // ImageLoader loads each image asynchronously, so the pages can appear before their
            // bitmaps are ready.
            ImageLoader.getInstance().displayImage(bitmapNameList.get(i), imageView, Application.options);
            mImageViews.add(imageView);
        }
        Bind(index);
        InitBack();

        btnDel = findViewById(R.id.btnDel);
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(ImageDetail.this).setTitle("系统提示").setMessage("是否确认删除？");
                alertbBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Delete();
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
    }

    /**
     * A new adapter is created on each call, so after a deletion the pager rebuilds its pages from
     * the current mImageViews instead of relying on change notifications.
     */
    private void Bind(int index) {
        MyAdapter myAdapter = new MyAdapter();
        viewPager.setAdapter(myAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(index);
    }

    /**
     * Shows a spinner that the user cannot cancel and runs SaveAnsyTry; its onPostExecute
     * dismisses the dialog when the task ends.
     */
    public void SaveProgress() {
        progressDialog = new ProgressDialog(this);// 1.创建一个ProgressDialog的实例
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 2.设置样式为圆圈形的
        progressDialog.setTitle("请稍等");
        progressDialog.setMessage("正在删除中...");
        progressDialog.setCancelable(false);// 3.设置是否可以被取消
        SaveAnsyTry task = new SaveAnsyTry();// 创建AsyncTask子类的实例
        task.execute("OK");// 4.调用AsyncTask子类的execute方法
        progressDialog.show();
    }

    private void Delete() {
        // Deletes the file for the current page, then removes the same index from every parallel
        // list to keep them aligned; a file that cannot be deleted stays and is reported.
        File file = new File(bitmapNameList.get(imageIndex));
        if (!file.delete()) {
            new AlertDialog.Builder(ImageDetail.this).setTitle("系统提示").setMessage("删除失败").setPositiveButton("确认", null).show();
            return;
        }
        mImageViews.remove(imageIndex);
        bitmapNameList.remove(imageIndex);
        if (bitmapList != null) {
            bitmapList.remove(imageIndex);
        }
        // Picks the page to show after removal. For example, with 3 images and the last one shown
        // (imageIndex 2), the size drops to 2, which equals imageIndex, so index and imageIndex
        // become 1 and the title reads 图片(2/2). Removing the only image makes the size 0, index
        // becomes -1, the title reads 图片(0/0) and the delete button is hidden.
        int index = imageIndex;
        if (bitmapNameList.size() == imageIndex) {
            index = bitmapNameList.size() - 1;
            imageIndex = index;
        }
        if (bitmapNameList.size() == 0) {
            index = -1;
        }

        txtTitle.setText("图片(" + (index + 1) + "/" + bitmapNameList.size() + ")");
        Bind(index);
        AlertDialog alertbBuilder = new AlertDialog.Builder(ImageDetail.this).setTitle("系统提示").setMessage("完成删除").create();
        alertbBuilder.setButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertbBuilder.show();
        if (bitmapNameList.size() == 0) {
            btnDel.setVisibility(View.GONE);
        }
    }

    class SaveAnsyTry extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // Any exception from Delete is swallowed and the task still returns "", so
                // onPostExecute always runs and dismisses the progress dialog.
                Delete();
            } catch (Exception ex) {
            }
            return "";
        }

        // 调用execute方法后立即执行
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String resultDate) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps imageIndex matching the visible page, which is the page Delete acts on.
        imageIndex = position;
        txtTitle.setText("图片(" + (position + 1) + "/" + mImageViews.size() + ")");
    }

    public void InitBack() {
        findViewById(R.id.btnReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReturnActivity();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes BACK only; other keys, such as volume, keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReturnActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void ReturnActivity() {
        // Empties the view list before finishing, so the adapter reports zero pages from then on.
        mImageViews.clear();
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    public class MyAdapter extends PagerAdapter {
        /**
         * 返回ViewPager中View的个数
         */
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        /**
         * ViewPager有一个预加载机制，所以它最多会同时加载当前ViewPager界面以及前后两个ViewPager的界面，这里对position按图片数量取模，把position控制在图片数量范围内
         */
        @Override
        public Object instantiateItem(View container, int position) {

            // addView throws if the view is still attached from an earlier call, which can happen
            // because destroyItem leaves views in place; the exception is ignored and the same
            // view is returned.
            try {
                ((ViewPager) container).addView(mImageViews.get(position % mImageViews.size()), 0);
            } catch (Exception ex) {

            }

            return mImageViews.get(position % mImageViews.size());
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page matches its
            // key only by identity.
            return view == object;
        }
    }
}
