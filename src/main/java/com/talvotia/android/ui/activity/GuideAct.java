/*
 * Full-screen first-run guide with three pages in a ViewPager, a row of three gray dots and a
 * highlight dot that slides over them as the user swipes. initView runs findView, which wires the
 * two exit buttons, and then setGuide. setGuide stores the "firstApp" flag, inflates the pages,
 * sets the adapter, adds the dots and calls moveDots. The highlight's left margin is the gap
 * between neighbouring dots times the fractional page position, and that gap is measured once
 * after the first layout. On the last page the dot row is hidden and the enjoy button is shown;
 * both that button and the next button only finish the activity.
 */
package com.talvotia.android.ui.activity;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.eastday.android.R;

import com.talvotia.android.frame.BaseFullActivity;
import com.talvotia.android.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>引导页activity</p>
 */
public class GuideAct extends BaseFullActivity {
    private ViewPager in_viewpager;
    private ImageView bt_next;
    private LinearLayout in_ll;
    private ImageView iv_enjoy, iv_light_dots;
    private RelativeLayout rl_dots, rl_vp;
    /**
     * Written in onPageSelected with the selected page index.
     */
    private int currentItem;
    private List<View> mViewList;
    private ImageView mOne_dot, mTwo_dot, mThree_dot;
    /**
     * Pixel gap between the left edges of the first two dots; it stays 0 until the first layout,
     * so the highlight stays at the left edge before then.
     */
    private int mDistance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void getData() {
    }


    @Override
    protected void initView() {
        findView();
        setGuide();
    }

    public void findView() {
        rl_vp = (RelativeLayout) this.findViewById(R.id.gact_vp);
        rl_dots = (RelativeLayout) this.findViewById(R.id.gact_dots);
        in_viewpager = (ViewPager) this.findViewById(R.id.gact_viewpager);
        bt_next = (ImageView) this.findViewById(R.id.gact_bt_next);
        iv_light_dots = (ImageView) this.findViewById(R.id.gact_light_dots);
        iv_enjoy = (ImageView) this.findViewById(R.id.gact_enjoy);
        in_ll = (LinearLayout) this.findViewById(R.id.gact_ll);
        iv_enjoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipToMainAct();
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipToMainAct();
            }
        });

    }

    /**
     * Only finishes this activity, which returns to whatever screen started it.
     */
    private void SkipToMainAct() {
        finish();
    }

    public void setGuide() {
        // The flag is written as soon as the guide is built, before the user reaches its last
        // page.
        SpUtils.putBoolean(context, "firstApp", true);
        rl_vp.setVisibility(View.VISIBLE);
        bt_next.setVisibility(View.VISIBLE);
        in_ll.setVisibility(View.VISIBLE);
        mViewList = new ArrayList<View>();
        getLayoutInflater();
        LayoutInflater mLi = LayoutInflater.from(context);
        // Inflated without a parent; each view is attached to the pager only in
        // VpAdapter.instantiateItem.
        View view1 = mLi.inflate(R.layout.we_indicator0, null);
        View view2 = mLi.inflate(R.layout.we_indicator1, null);
        View view3 = mLi.inflate(R.layout.we_indicator2, null);
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        in_viewpager.setAdapter(new VpAdapter());
        addDots();
        moveDots();


    }

    private void addDots() {
        mOne_dot = new ImageView(GuideAct.this);
        mOne_dot.setImageResource(R.drawable.gray_dot);
        // One LayoutParams is shared by all three dots, so each gets the same 40px right margin
        // and mDistance equals a dot's width plus 40.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 40, 0);
        in_ll.addView(mOne_dot, lp);
        mTwo_dot = new ImageView(GuideAct.this);
        mTwo_dot.setImageResource(R.drawable.gray_dot);
        in_ll.addView(mTwo_dot, lp);
        mThree_dot = new ImageView(GuideAct.this);
        mThree_dot.setImageResource(R.drawable.gray_dot);
        in_ll.addView(mThree_dot, lp);
        // Runs after all three dots exist, because it attaches listeners to each of them.
        setClickListener();
    }

    private void setClickListener() {
        mOne_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumping pages fires onPageSelected, which moves the highlight and toggles the
                // enjoy button.
                in_viewpager.setCurrentItem(0);

            }
        });
        mTwo_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                in_viewpager.setCurrentItem(1);

            }
        });
        mThree_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                in_viewpager.setCurrentItem(2);
            }
        });

    }


    private void moveDots() {
        // Removes the edge glow when swiping past the first or last page.
        in_viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        ViewTreeObserver vto = iv_light_dots.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Needs at least two dots in in_ll, which addDots guarantees because it runs
                // before moveDots. The listener removes itself so the gap is measured only once.
                mDistance = in_ll.getChildAt(1).getLeft() - in_ll.getChildAt(0).getLeft();
                iv_light_dots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        in_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: with mDistance 60, page 0 and offset 0.5 the margin is 30, placing the
                // highlight halfway between the first and second dots.
                float leftMargin = mDistance * (position + positionOffset);            //左边护具   = 圆点距离乘以(当前位置+位移偏移量)
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_light_dots.getLayoutParams();
                params.leftMargin = (int) leftMargin;
                iv_light_dots.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // Snaps the highlight onto the selected dot, dropping any fraction left over from
                // scrolling.
                float leftMargin = mDistance * position;          //左边护具   = 圆点距离乘以当前位置
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_light_dots.getLayoutParams();
                params.leftMargin = (int) leftMargin;
                iv_light_dots.setLayoutParams(params);
                // 按钮
                if (position == 2) {
                    // Page 2 is the last of the three pages, so the dots give way to the enjoy
                    // button; swiping back restores them.
                    in_ll.setVisibility(View.GONE);
                    iv_light_dots.setVisibility(View.GONE);
                    iv_enjoy.setVisibility(View.VISIBLE);
                } else {
                    in_ll.setVisibility(View.VISIBLE);
                    iv_light_dots.setVisibility(View.VISIBLE);
                    iv_enjoy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Records the start and end coordinates of a touch; returning false lets the ViewPager
        // still receive the events and swipe.
        in_viewpager.setOnTouchListener(new View.OnTouchListener() {
            float startX, startY, endX, endY;

            @Override
            public boolean onTouch(View v, MotionEvent action) {
                int startAction = action.getAction();
                switch (startAction) {
                    case MotionEvent.ACTION_DOWN:
                        startX = action.getX();
                        startY = action.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        endX = action.getX();
                        endY = action.getY();
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Serves the three prebuilt views, adding and removing them from the pager and using each view
     * as its own key, which is why isViewFromObject compares identity.
     */
    class VpAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


}
