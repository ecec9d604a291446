/*
 * Shows one page of the guide. newInstance stores the page position and, if one is given, a
 * fromTag in the arguments. initData picks the image for the position and shows the enter button
 * only on position 2. initListener wires that button to GuideButtonClickListener only when no
 * fromTag is present.
 */
package com.alsatia.cxtz.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tonghz.android.image.ImageLoaderHelper;
import com.tonghz.android.image.ImageUriHelper;
import com.tonghz.android.util.StringUtils;
import com.alsatia.cxtz.R;

public class GuideFragment extends BaseFragment {

    private ImageView guideImage;
    private Button enterButton;


    public static GuideFragment newInstance(int position, String fromTag) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // An empty or null fromTag is left out, so the presence of the key alone decides in
        // initListener whether the enter button gets a handler.
        if (!StringUtils.isEmpty(fromTag)) {
            bundle.putString("fromTag", fromTag);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    public GuideFragment() {
        super();
    }

    @Override
    protected void initView() {
        super.initView();
        guideImage = (ImageView) rootView.findViewById(R.id.iv_guide);
        enterButton = (Button) rootView.findViewById(R.id.btn_home);
    }

    @Override
    protected void initData() {
        super.initData();

        // A position other than 0 to 2 keeps imageId at 0 and leaves the button's visibility as
        // the layout set it.
        int imageId = 0;
        Bundle args = getArguments();
        int position = args.getInt("position");
        switch (position) {
            case 0:
                imageId = R.drawable.guide0;
                enterButton.setVisibility(View.GONE);
                break;
            case 1:
                imageId = R.drawable.guide1;
                enterButton.setVisibility(View.GONE);
                break;
            case 2:
                imageId = R.drawable.guide2;
                enterButton.setVisibility(View.VISIBLE);
                break;
        }
        ImageLoaderHelper.getInstance().displayImage(ImageUriHelper.fromDrawable(imageId),
                guideImage);
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (enterButton != null) {
            Bundle args = getArguments();
            // With a fromTag present, the button stays visible on page 2 but does nothing when
            // tapped.
            if (!args.containsKey("fromTag")) {
                enterButton.setOnClickListener(new GuideButtonClickListener(this));
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_fragment_layout);
    }

}
