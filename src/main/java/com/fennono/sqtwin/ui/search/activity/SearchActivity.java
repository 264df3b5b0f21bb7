/*
 * A TV search screen that sends a keyword to the presenter and shows matching courses in a
 * horizontally scrolling two-row grid. A search starts from the keyboard's search action or the
 * search button; searchRequest resets the page, clears the adapter and asks for page 0. The
 * presenter answers through returnSearchResult, which appends records and advances the page. When
 * the list reaches its end, onLoadMoreItems asks for the next page with the same stored keyword. A
 * moving highlight frame (MainUpView plus RecyclerViewBridge) follows focus, and oldView carries
 * the last framed view between the selection callbacks, the click paths and the edit-text focus
 * listener.
 */
package com.fennono.sqtwin.ui.search.activity;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fennono.sqtwin.R;
import com.fennono.sqtwin.base.BaseArtActivity;
import com.fennono.sqtwin.ui.search.adapter.SearchResultAdapter;
import com.fennono.sqtwin.ui.search.contract.SearchContract;
import com.fennono.sqtwin.ui.search.model.SearchModel;
import com.fennono.sqtwin.ui.search.presenter.SearchPresenter;
import com.fennono.sqtwin.utils.PlaySetingUtil;
import com.fennono.sqtwin.widget.LoadingTip;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.bridge.RecyclerViewBridge;
import com.open.androidtvwidget.keyboard.KeyboardChangeListener;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.KeyboardUtils;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the grid's selection, click and paging listener and as the search button's
 * click listener, so these callbacks all share the fields below.
 */
public class SearchActivity extends BaseArtActivity<SearchPresenter, SearchModel> implements SearchContract.View, RecyclerViewTV.OnItemListener, RecyclerViewTV.OnItemClickListener, View.OnClickListener, RecyclerViewTV.PagingableListener {


    @BindView(R.id.search_EditText)
    EditText searchEditText;
    @BindView(R.id.Recy_searchResult)
    RecyclerViewTV RecySearchResult;
    @BindView(R.id.mainUpView)
    MainUpView mainUpView;
    @BindView(R.id.Adjust_Rel)
    RelativeLayout AdJustView;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.load_tip)
    LoadingTip mLoadTip;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    /**
     * Obtained from mainUpView in initViewBridge; any callback that uses it before initView has
     * run would find it null.
     */
    private RecyclerViewBridge mRecyclerViewBridge;
    /**
     * Last view that carried the frame. onItemSelected, onReviseFocusFollow and UpdateViewOld
     * write it; the edit-text focus listener and onItemPreSelected release it.
     */
    private View oldView;
    private final String TAG = "SearchActivity";
    /**
     * Index of the next page to request. Only searchRequest resets it to 0, and only a result that
     * goes through the append branch increments it.
     */
    private Integer page = 0;
    /**
     * Kept so that load-more reuses the keyword of the last search even if the edit text has since
     * changed.
     */
    private String query;//关键字
    private List<ClassRecordsBean> mList;
    private SearchResultAdapter mSearchAdapetr;
    /**
     * Grid position saved on each appended batch and read later by mFocusHandler.
     */
    private int selectPostion;
    private KeyboardChangeListener mKeyboardChangListener;

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; this must happen before any search
        // request reaches mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title, String msg) {

    }

    @Override
    public void stopLoading(String msg) {

    }

    @Override
    public void showErrorTip(String code, String msg) {
        // Only the message is shown; the error code is ignored.
        showLongToast(msg);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // The order matters: initViewBridge sets mRecyclerViewBridge, and both the edit-text focus
        // listener and the item click handler use it.
        initRelView();
        initViewBridge();
        initSearchButton();
        initEdittext();
        initRecyclerView();
        initBridge();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化搜索按钮
     */
    private void initSearchButton() {
        btSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The focused search button is framed at 1.2x scale and released when focus
                    // leaves.
                    mainUpView.setFocusView(v, 1.2f);
                } else {
                    mainUpView.setUnFocusView(v);
                }
            }
        });
        btSearch.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            LogUtils.logd(TAG + "单机事件----Five" + event.getKeyCode() + "--------event-" + event.getAction() + "----actionId");
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    private void initBridge() {
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the previously framed item is released and the frame is shown; on
                // losing focus the frame is hidden.
                if (hasFocus) {
                    // 重新获得焦点
                    if (oldView != null) {
                        mainUpView.setUnFocusView(oldView);
                    }
                    mRecyclerViewBridge.setVisibleWidget(true);
                } else {
                    // 失去
                    mRecyclerViewBridge.setVisibleWidget(false);
                }
            }
        });
    }

    private void initViewBridge() {
        // 这里使用返回值为RecyclerViewBridge，你也可以自定义ViewBridge并继承RecyclerViewBridge，然后添加你的移动边框向外加多大，比如：setDrawUpRectPadding。
        // 同时你也可以通过RecyclerViewBridge控制移动边框. 例:mRecyclerViewBridge.setVisibleWidget(true);
        mainUpView.setEffectBridge(new RecyclerViewBridge());
        // The cast holds because the bridge installed on the line above is a RecyclerViewBridge.
        mRecyclerViewBridge = (RecyclerViewBridge) mainUpView.getEffectBridge();

        mRecyclerViewBridge.setUpRectResource(R.mipmap.white_light_10); // 设置移动边框

        float density = getResources().getDisplayMetrics().density;
        // Each side of the frame's padding is the dimension value times screen density; for
        // example, a value of 10 at density 1.5 gives 15 on that side.
        RectF rectF = new RectF(getDimension(R.dimen.w_10) * density, getDimension(R.dimen.h_10) * density,
                getDimension(R.dimen.w_10) * density, getDimension(R.dimen.h_10) * density);
        mRecyclerViewBridge.setDrawUpRectPadding(rectF);

        RecySearchResult.setOnItemListener(this);
        RecySearchResult.setOnItemClickListener(this);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mList = new ArrayList<>();
        mSearchAdapetr = new SearchResultAdapter(this, mList);
        //可以设置网格布局，也可以设置列表
        RecySearchResult.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false));
        RecySearchResult.setAdapter(mSearchAdapetr);
        mSearchAdapetr.setOnItemClickListener(new OnItemClickListener<ClassRecordsBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, ClassRecordsBean data, int position) {
                // When the check reports true, the click is dropped before any frame or playback
                // work.
                if (AntiShake.check(itemView)) return;
                mRecyclerViewBridge.setVisibleWidget(false);
                UpdateViewOld(itemView);

                // Courses that are off the shelf show a toast instead of starting playback.
                if (data.isUnShelve()) {//已下架
                    ToastUtils.showLong(R.string.course_unshelve);
                } else {
                    PlaySetingUtil.doPlayBase(mContext, mRxManager, data.getCourseId());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, ClassRecordsBean data, int position) {
                return false;
            }
        });
        // Lets the grid call onLoadMoreItems when it reaches the end of its items.
        RecySearchResult.setPagingableListener(this);
    }

    /**
     * 初始化Edit
     */
    private void initEdittext() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.logd(TAG + "单机事件" + "----Two" + "----actionId" + actionId);
                // Only the search action triggers a request and hides the keyboard; because the
                // method always returns true, every other editor action is also consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchRequest();
                    KeyboardUtils.hideSoftInput(searchEditText);

                }
                return true;
            }
        });
        // The keyboard listener only logs visibility and height.
        mKeyboardChangListener = new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                LogUtils.logd(TAG + "isShow = [" + isShow + "], keyboardHeight = [" + keyboardHeight + "]");

            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.logd(TAG + "单机事件" + "----Three" + event.getKeyCode() + "--------event-" + event.getAction());
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取到搜索结果数据
     *
     * @param classRecordsBeanPageInforBean
     */
    @Override
    public void returnSearchResult(PageInforBean<ClassRecordsBean> classRecordsBeanPageInforBean) {
        // The no-result tip appears only for a first page with a total of zero. A later page with
        // a zero total still takes the append branch and increments page.
        if (page == 0 && classRecordsBeanPageInforBean.getTotal() == 0) {
            mSearchAdapetr.clear();
            mLoadTip.setNoLoadTip(LoadingTip.NoloadStatus.NoResult);
        } else {
            mSearchAdapetr.addAll(classRecordsBeanPageInforBean.getRecords());
            mLoadTip.setViewGone();
            // For example, if the first search returns a batch, page becomes 1 and the next
            // load-more requests page 1.
            page++;
            selectPostion = RecySearchResult.getSelectPostion();
            RecySearchResult.setOnLoadMoreComplete();
            // When the grid had moved past position 0, restoring the selection is deferred through
            // the handler, so it runs after this call, and the load-more completion, return to the
            // main looper.
            if (selectPostion != 0) {
                mFocusHandler.sendEmptyMessage(10);
            }
        }
    }

    /**
     * 焦点到这里就不掉了
     */
    Handler mFocusHandler = new Handler() {
        // The message content is ignored; any message reapplies the saved selectPostion as the
        // grid's default selection.
        @Override
        public void handleMessage(Message msg) {
            RecySearchResult.setDefaultSelect(selectPostion);
        }
    };

    @Override
    public void onItemPreSelected(RecyclerViewTV parent, View itemView, int position) {
        // Releases the previous item's frame before the new item is framed in onItemSelected.
        mRecyclerViewBridge.setUnFocusView(oldView);
        // 这里你可以判断上一个item是否focus状态。来确定你是否需要setUnFocusView
        LogUtils.logd(TAG + "---------onItemPreSelected");
    }

    @Override
    public void onItemSelected(RecyclerViewTV parent, View itemView, int position) {
        // 在这个方法内完成 item的放大
        mRecyclerViewBridge.setFocusView(itemView, 1.1f);
        // The newly selected item becomes the one to release on the next selection or when the
        // edit text takes focus.
        oldView = itemView;
        LogUtils.logd(TAG + "---------onItemSelected");
    }

    @Override
    public void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position) {
        // Moves the frame back onto the grid's current item and records it, the same as a normal
        // selection.
        mRecyclerViewBridge.setFocusView(itemView, 1.1f);
        oldView = itemView;
        LogUtils.logd(TAG + "---------onReviseFocusFollow");
    }

    @Override
    public void onItemClick(RecyclerViewTV parent, View itemView, int position) {
        // The grid-level click only shows a short toast; course playback is handled by the
        // adapter's click listener.
        showShortToast("我是单机");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                // Moves the frame onto the button before starting a new search.
                UpdateViewOld(view);
                searchRequest();
                break;
            default:
                break;
        }

    }

    private void searchRequest() {
        // Page and adapter are reset before the request, so an older result that arrives later is
        // appended to the new list.
        page = 0;
        mSearchAdapetr.clear();
        // The trimmed text is stored in query and reused by load-more; an empty string is sent as
        // it is.
        query = searchEditText.getText().toString().trim();
        mPresenter.getSearchResultRequest(query, page);
    }

    /**
     * 边框跟随视图
     *
     * @param view
     */
    private void UpdateViewOld(View view) {

        // A repeated view is only scaled again. A different view is passed along with the old one,
        // so the bridge moves the frame from one to the other.
        if (view == oldView) {
            mRecyclerViewBridge.setFocusView(view, 1.2f);
        } else {
            // 失去焦点的view 跟 获得焦点的view
            mRecyclerViewBridge.setFocusView(view, oldView, 1.2f);
        }
        // Records the view so the next call can compare against it.
        oldView = view;
    }

    /**
     * 加载更多的数据
     */
    @Override
    public void onLoadMoreItems() {
        // Requests the page after the last appended batch for the stored keyword; a new search
        // resets the page to 0.
        mPresenter.getSearchResultRequest(query, page);
    }

    private void initRelView() {


    }
}
