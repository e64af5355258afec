/*
 * Shows the ratings a user has received: three progress bars with the good, medium and poor share,
 * their counts, the rating rate, the total, and one row per label group with wrapping chips for
 * its sub-labels. lazyLoad creates the UserEvaluationDetails presenter once, routes its callback
 * into getUserEvaluation and requests the data. Each result first removes the rows added by the
 * previous result, then rebuilds them, inserting row i at child index i+1 of linear so the rows
 * follow the child at index 0.
 */
package com.alvarex.view.evalute_admin;

import android.graphics.Color;
import android.tool.BigDecimalUtils;
import android.tool.DisplayUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widgetv2.BaseFragment;

import butterknife.BindView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.alvarex.driver.R;
import com.alvarex.presenter.evaluate.EvaluateBean;
import com.alvarex.presenter.evaluate.IUserEvaluationDetailsCall;
import com.alvarex.presenter.evaluate.UserEvaluationDetails;

import java.util.ArrayList;

public class EvaluteReceivedFragment extends BaseFragment   implements IUserEvaluationDetailsCall {
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.good_progressBar)
    ProgressBar good_progressBar;
    @BindView(R.id.secondary_progressBar)
    ProgressBar secondary_progressBar;
    @BindView(R.id.bad_progressBar)
    ProgressBar bad_progressBar;
    @BindView(R.id.secondary_tv)
    TextView secondary_tv;
    @BindView(R.id.good_tv)
    TextView good_tv;
    @BindView(R.id.bad_tv)
    TextView bad_tv;

    @BindView(R.id.probability_tv)
    TextView probability_tv;
    @BindView(R.id.evalute_count_tv)
    TextView evalute_count_tv;

    /**
     * Holds exactly the rows addView put into linear, so clearViews removes them without touching
     * the layout's own children.
     */
    private ArrayList<View> views= new ArrayList<>();
    private UserEvaluationDetails evaluationDetails;
    @Override
    public void setBase() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayout() {
        return R.layout.evalute_received_fragment;
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The presenter survives repeated lazyLoad calls; only the callback is registered again
        // each time.
        if (evaluationDetails == null) {
            evaluationDetails = new UserEvaluationDetails(this);
        }
        evaluationDetails.setEvaluationDetailsCall((ArrayList<EvaluateBean> evaluateBeans, double ProbabilityOfRatings, int GoodRatingCount, int MediumRatingCount, int PoorRatingCount) -> getUserEvaluation(evaluateBeans,ProbabilityOfRatings,GoodRatingCount,MediumRatingCount,PoorRatingCount));
        evaluationDetails.getEvaluteLabel(null);
    }

    /**
     * @param evaluateBeans              评价所有标签
     * @param ProbabilityOfRatings       好评率
     * @param GoodRatingCount            好评数量
     * @param MediumRatingCount          中评数量
     * @param PoorRatingCount            差评数量
     */
    @Override
    public void getUserEvaluation(ArrayList<EvaluateBean> evaluateBeans, double ProbabilityOfRatings, int GoodRatingCount, int MediumRatingCount, int PoorRatingCount) {

      // Without this, a second load would add a second copy of every label row.
      clearViews();

            int sum =GoodRatingCount+MediumRatingCount+PoorRatingCount;
            // Each share is the count divided by the total at scale 2, times 100, truncated to
            // int. With 3 good, 1 medium and 0 poor, sum is 4, giving 0.75 → 75, 0.25 → 25 and 0 →
            // 0.
            int good = (int) (BigDecimalUtils.divide(GoodRatingCount,sum,2).doubleValue()*100);
            good_progressBar.setProgress(good);
            good_tv.setText(GoodRatingCount+"");

            int medium = (int) (BigDecimalUtils.divide(MediumRatingCount,sum,2).doubleValue()*100);
            secondary_progressBar.setProgress(medium);
            secondary_tv.setText(MediumRatingCount+"");

            int poor = (int) (BigDecimalUtils.divide(PoorRatingCount,sum,2).doubleValue()*100);
            bad_progressBar.setProgress(poor);
            bad_tv.setText(PoorRatingCount+"");
            probability_tv.setText(ProbabilityOfRatings+"");
            evalute_count_tv.setText(sum+"条评论");
        // The index is passed on so that row 0 gets the top margin and the fixed title.
        for(int i=0;i<evaluateBeans.size();i++){
            addView(evaluateBeans.get(i),evaluateBeans.get(i).getKes(),i);
        }


    }


    /**
     * Builds one horizontal row: a 70dp-wide title and a wrapping FlexboxLayout with one chip per
     * sub-label, each reading "msg count". evaluateBean supplies the title for rows after the
     * first, and evaluateBeans supplies the chips.
     */
    private void addView(EvaluateBean evaluateBean, ArrayList<EvaluateBean> evaluateBeans, int position){
        DisplayUtils displayUtils = new DisplayUtils();
        LinearLayout linearLayout = new LinearLayout(getActivity());

        views.add(linearLayout);

        linearLayout.setPadding(0,displayUtils.dp2px(getActivity(), 6),0,displayUtils.dp2px(getActivity(), 6));




        // The row is added before its layout params are read, because a view has no params until
        // it has a parent; adding it to a LinearLayout is what makes the cast below valid. Index
        // position+1 keeps rows in order after the first child.
        linear.addView(linearLayout,position+1);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT;

        // Only the first row is pushed down by 30dp, to separate the group from the content above
        // it.
        if(position==0){
            layoutParams.topMargin=displayUtils.dp2px(getActivity(),30);
        }




        TextView textView = new TextView(getActivity());
        // Added before its params are cast, so it gets LinearLayout params from the row.
        linearLayout.addView(textView);

        // The first row always shows a fixed title and ignores the bean's msg.
        if(position==0){
            textView.setText("车辆描述");
        }else{
            textView.setText(evaluateBean.getMsg());
        }

        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        LinearLayout.LayoutParams layoutParams1= (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams1.width= displayUtils.dp2px(getActivity(),70);
        layoutParams1.leftMargin=displayUtils.dp2px(getActivity(),8);
        layoutParams1.height= ViewGroup.LayoutParams.WRAP_CONTENT;

        FlexboxLayout flexboxLayout = new FlexboxLayout(getActivity());
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        linearLayout.addView(flexboxLayout);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) flexboxLayout.getLayoutParams();
        layoutParams2.width= ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        for (int j=0;j<evaluateBeans.size();j++){

            TextView textView2 = new TextView(getActivity());
            // Added to the flexbox first, so its params are FlexboxLayout params and the cast
            // below holds.
            flexboxLayout.addView(textView2);

            textView2.setTextColor(Color.parseColor("#99000000"));
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

            textView2.setBackgroundResource(R.drawable.veh_type_radio);

            textView2.setText(evaluateBeans.get(j).getMsg()+" "+evaluateBeans.get(j).getCount());



            textView2.setPadding( displayUtils.dp2px(getActivity(),6),displayUtils.dp2px(getActivity(),4),displayUtils.dp2px(getActivity(),6),displayUtils.dp2px(getActivity(),4));

            FlexboxLayout.LayoutParams layoutParams3 = (FlexboxLayout.LayoutParams) textView2.getLayoutParams();
            layoutParams3.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams3.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams3.leftMargin= displayUtils.dp2px(getActivity(),10);
            layoutParams3.bottomMargin= displayUtils.dp2px(getActivity(),10);

        }


    }


    /**
     * Removes only the tracked rows, then empties the list so it matches linear again.
     */
    private void clearViews(){
        for(int i=0;i<views.size();i++){
            linear.removeView(views.get(i));
        }
        views.clear();
    }

}
