/*
 * A compound list row that inflates its own layout into itself, binds a title, an image and an ID
 * label through ButterKnife, and reports taps on its inner layout to one registered listener. The
 * setters keep each value in a field and push it to the matching view, so the getters return the
 * stored strings rather than reading the views back. setImage loads the picture by putting a
 * configured server path in front of the given value. A listener has to be set with
 * setMyItemClickedListener before the first tap, since the click handler calls it with no check.
 */
package kt.SmartCityPlat.Hotline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;

import kt.Base.HandlerService.HandlerServiceConfig;
import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.R;

public class HotlineTypeItem extends RelativeLayout{
    @BindView(R.id.Title)
    TextView title;
    @BindView(R.id.imageBtn)
    ImageView image;
    @BindView(R.id.ID)
    TextView id;
    private String image1;
    private String title1;
    private String id1;
    private MyItemClicked myItemClicked;
    private Boolean isSelected = false;
    private RelativeLayout relativeLayout1;
    private Unbinder unbinder;
    public HotlineTypeItem(final Context context,AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before ButterKnife.bind, because the binding searches this view for
        // the bound ids, and a required view that is not yet attached makes it throw.
        inflate(context, R.layout.hotlinetype_item_layout, this);
        relativeLayout1 =findViewById(R.id.relativeLayout2);
        unbinder = ButterKnife.bind(this);
        this.id=findViewById(R.id.ID);
        relativeLayout1.setOnClickListener(new MyOnClick());

    }

    private class MyOnClick implements OnClickListener
    {
        @Override
        public void onClick(View v) {
            String Title_Select = title.getText().toString();
            String ID_Select = id.getText().toString();
            myItemClicked.myItemClicked();
        }
    }
    public HotlineTypeItem(Context context) {
        this(context,null);
    }
    public String getTitle() {
        return title1;
    }

    public void setID(String id1) {
        this.id1 = id1;
        this.id.setText(id1);
    }
    public String getID() {
        return id1;
    }
    public void setTitle(String title1) {
        this.title1 = title1;
        this.title.setText(title1);
    }
    public String getImage() {
        return image1;
    }


    public void setImage(String headerImg) {
        image1 = headerImg;
        // The stored value is a relative path: for example "a.png" is fetched from the configured
        // prefix joined with "a.png", using the display options shared by the application.
        ImageLoader.getInstance().displayImage(HandlerServiceConfig.PathAddresString + headerImg, image, Application.options);
    }

    public void setMyItemClickedListener(MyItemClicked myItemClicker) {
        this.myItemClicked=myItemClicker ;
    }

    public interface MyItemClicked {
        void myItemClicked();
    }
}
