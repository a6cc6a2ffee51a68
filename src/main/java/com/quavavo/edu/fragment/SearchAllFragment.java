/*
 * Shows one page of search results split into four sections (experts, courses, articles and
 * interactive items), each a vertical RecyclerView inside its own container. The caller builds the
 * fragment through newInstance, which packs the result list into the arguments bundle. onCreate
 * reads that list back, and initView sorts each item by getLeixing into one of four lists. It then
 * hides any section whose list is empty and gives the rest an adapter whose row clicks open the
 * matching detail screen. Server errors from the presenter arrive in onError: code 1001 starts a
 * token refresh whose reply lands in accessToken, while other codes close the screen, send the
 * user to login, show a forced re-login dialog or show a toast.
 */
package com.quavavo.edu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ArticlesDetailActivity;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.CourseDetailActivity;
import com.quavavo.edu.activity.ExpertHomeActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.ParentalInteractionActivity;
import com.quavavo.edu.adapter.SearchArticleAdapter;
import com.quavavo.edu.adapter.SearchCourseAdapter;
import com.quavavo.edu.adapter.SearchExpertAdapter;
import com.quavavo.edu.adapter.SearchInteractiveAdapter;
import com.quavavo.edu.base.BaseLazyFragment;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccessTokenBean;
import com.quavavo.edu.entity.Search;
import com.quavavo.edu.mvp.contract.SearchDetailContract;
import com.quavavo.edu.mvp.model.SearchDetailModel;
import com.quavavo.edu.mvp.presenter.SearchDetailPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SearchAllFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SearchAllFragment extends BaseLazyFragment<SearchDetailPresenter, SearchDetailModel> implements SearchDetailContract.View {
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them, so both sides must use the same strings for the values to round-trip.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The full, unsorted result list taken from the arguments; initView reads it without a null
     * check, so the fragment has to be created through newInstance.
     */
    private List<Search> mParam1;
    private String mParam2;

    /**
     * Each section is a RecyclerView plus the LinearLayout wrapping it, and the wrapper is what
     * gets hidden when the section has no items. These fields are package-private so the binding
     * class in the same package can assign them directly.
     */
    @BindView(R.id.rv_interactive)
    RecyclerView mRvInteractive;
    @BindView(R.id.ll_interactive)
    LinearLayout mLlInteractive;

    @BindView(R.id.rv_course)
    RecyclerView mRvCourse;
    @BindView(R.id.ll_course)
    LinearLayout mLlCourse;

    @BindView(R.id.rv_article)
    RecyclerView mRvArticle;
    @BindView(R.id.ll_article)
    LinearLayout mLlArticle;

    @BindView(R.id.rv_expert)
    RecyclerView mRvExpert;
    @BindView(R.id.ll_expert)
    LinearLayout mLlExpert;

    /**
     * Each per-type list is filled once in initView and handed to its adapter as the same
     * instance, so the click handlers can index the list by adapter position and get the row that
     * was tapped.
     */
    private SearchInteractiveAdapter interactiveAdapter;
    private List<Search> interactiveList = new ArrayList<>();

    private SearchCourseAdapter courseAdapter;
    private List<Search> courseList = new ArrayList<>();

    private SearchArticleAdapter articleAdapter;
    private List<Search> articleList = new ArrayList<>();

    private SearchExpertAdapter expertAdapter;
    private List<Search> expertList = new ArrayList<>();

    /**
     * Kept as a field because the dialog's button listeners are created before the dialog exists;
     * they read this field when clicked, by which time it holds the shown dialog.
     */
    private android.app.AlertDialog dialog;

    public SearchAllFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the list in the arguments bundle so it survives fragment recreation; the cast throws
     * ClassCastException if the given List implementation is not Serializable.
     */
    public static SearchAllFragment newInstance(List<Search> param1, String param2) {
        SearchAllFragment fragment = new SearchAllFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        // Configures dark status-bar text through ImmersionBar; init() comes last because it
        // applies the settings chained before it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only for instances built by newInstance, and initView depends on mParam1
        // being set here.
        if (getArguments() != null) {
            mParam1 = (List<Search>) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_all;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Routes each result by its getLeixing value: 1 goes to experts, 2 to courses, 3 to
        // articles and 4 to interactive, and any other value is dropped. For example, types [1, 2,
        // 2, 5] give one expert and two courses, and the item of type 5 appears in no section.
        for (int i = 0; i < mParam1.size(); i++) {
            if (mParam1.get(i).getLeixing() == 1) {
                expertList.add(mParam1.get(i));
            } else if (mParam1.get(i).getLeixing() == 2) {
                courseList.add(mParam1.get(i));
            } else if (mParam1.get(i).getLeixing() == 3) {
                articleList.add(mParam1.get(i));
            } else if (mParam1.get(i).getLeixing() == 4) {
                interactiveList.add(mParam1.get(i));
            }

        }


        // An empty section has its whole container set to GONE so it takes no space; in the
        // example above, the article and interactive sections are hidden. A hidden section gets no
        // adapter, so its adapter field stays null.
        if (interactiveList.size() == 0) {
            mLlInteractive.setVisibility(View.GONE);
        } else {
            interactiveAdapter = new SearchInteractiveAdapter(R.layout.item_search_interactive2, interactiveList);
            mRvInteractive.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvInteractive.setAdapter(interactiveAdapter);
            interactiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 互动
                    Intent intent = new Intent(mActivity, ParentalInteractionActivity.class);
                    // The id travels as a String extra built by concatenation with an empty
                    // string, and the extra key differs for each target screen.
                    intent.putExtra("exchangeId", "" + interactiveList.get(position).getAccount_id());
                    startActivity(intent);
                }
            });
        }


        if (courseList.size() == 0) {
            mLlCourse.setVisibility(View.GONE);
        } else {
            courseAdapter = new SearchCourseAdapter(R.layout.item_course2, courseList);
            mRvCourse.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvCourse.setAdapter(courseAdapter);
            courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 课程
                    Intent intent = new Intent(mActivity, CourseDetailActivity.class);
                    intent.putExtra("course", "" + courseList.get(position).getAccount_id());
                    startActivity(intent);
                }
            });
        }


        if (articleList.size() == 0) {
            mLlArticle.setVisibility(View.GONE);
        } else {
            articleAdapter = new SearchArticleAdapter(R.layout.item_hot_article4, articleList);
            mRvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvArticle.setAdapter(articleAdapter);
            articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 文章
                    Intent intent = new Intent(mActivity, ArticlesDetailActivity.class);
                    intent.putExtra("article", "" + articleList.get(position).getAccount_id());
                    startActivity(intent);
                }
            });
        }

        if (expertList.size() == 0) {
            mLlExpert.setVisibility(View.GONE);
        } else {
            expertAdapter = new SearchExpertAdapter(R.layout.item_search_expert, expertList);
            mRvExpert.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvExpert.setAdapter(expertAdapter);
            expertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 专家
                    Intent intent = new Intent(mActivity, ExpertHomeActivity.class);
                    intent.putExtra("accountId", "" + expertList.get(position).getAccount_id());
                    // Expert home also receives a type extra, which none of the other three
                    // targets get.
                    intent.putExtra("type", "expert");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Branches on the error code. For any code other than 1001, a message equal to the exact text
     * compared below takes the close-screen path before the 1009 and 1011 checks are reached.
     */
    @Override
    public void onError(int type, String message) {
        switch (type) {
            case 1001:
                // The stored token is cleared before the refresh request goes out; the new one is
                // saved by accessToken when the presenter replies.
                spUtils.put("AuthenticationToken", "");
                AccessTokenBean bean = new AccessTokenBean();
                // accountId and token come from the base class. Long.parseLong throws
                // NumberFormatException if accountId is null or not a plain integer, and in that
                // case no refresh request is sent.
                bean.setAccountId(Long.parseLong(accountId));
                bean.setRefreshToken(token);
                String json = gson.toJson(bean);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                mPresenter.accessToken(requestBody);
                break;
            default:
                if ("网络出错".equals(message)) {
                    // Posts the String "address" on the default EventBus for any String
                    // subscriber, then closes the host activity.
                    EventBus.getDefault().post("address");
                    mActivity.finish();
                } else {
                    // Code 1009 clears both stored tokens and the login flag, then starts the
                    // login screen and closes the host activity.
                    if (type == 1009) {
                        spUtils.put("AuthenticationToken", "");
                        spUtils.put("AuthenticationRefreshToken", "");
                        spUtils.put("isLogin", false);
                        startActivity(new Intent(mActivity, LoginActivity.class));
                        mActivity.finish();
                    } else if (type == 1011) {
                        // Code 1011 shows a dialog with two exits, change password or log in
                        // again. Both exits clear the same stored credentials as the 1009 branch
                        // before leaving.
                        View v = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_out, null);
                        TextView tvChangePassword = (TextView) v.findViewById(R.id.tv_change_password);
                        TextView tvLogin = (TextView) v.findViewById(R.id.tv_login);

                        tvChangePassword.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                spUtils.put("AuthenticationToken", "");
                                spUtils.put("AuthenticationRefreshToken", "");
                                spUtils.put("isLogin", false);
                                startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                                mActivity.finish();
                                // Activity.finish() only schedules the close, so dismissing the
                                // dialog after it still acts on a window that is attached.
                                dialog.dismiss();
                            }
                        });

                        tvLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                spUtils.put("AuthenticationToken", "");
                                spUtils.put("AuthenticationRefreshToken", "");
                                spUtils.put("isLogin", false);
                                startActivity(new Intent(mActivity, LoginActivity.class));
                                mActivity.finish();
                                dialog.dismiss();
                            }
                        });

                        dialog = new android.app.AlertDialog.Builder(mActivity).setView(v).create();
                        // Not cancelable, so the back key and outside touches cannot close it, and
                        // the user must pick one of the two buttons.
                        dialog.setCancelable(false);
                        dialog.show();
                        // The width is changed on the shown dialog's window attributes so the
                        // dialog spans the full screen width instead of the default dialog width.
                        Window dialogWindow = dialog.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        dialogWindow.setAttributes(lp);

                        // A ColorDrawable created without a color is transparent, so the default
                        // dialog frame disappears and only the inflated layout's own background
                        // shows.
                        dialogWindow.setBackgroundDrawable(new ColorDrawable());


                    } else {
                        // Any other error is shown to the user as a short toast containing the
                        // server message.
                        ToastUtils.showShort(message);
                    }
                }
                break;
        }

    }

    /**
     * Receives the presenter's reply to the refresh started for code 1001; the parameter shadows
     * the inherited token field that onError sends as the refresh token.
     */
    @Override
    public void accessToken(AccessToken token) {
        spUtils.put("AuthenticationToken", token.getAuthenticationToken());
    }

    /**
     * The passed list is ignored, so the sections still come from the arguments; this callback
     * only hides the progress indicator.
     */
    @Override
    public void sousuoOne(List<Search> secList) {
        hideProgress();
    }
}
