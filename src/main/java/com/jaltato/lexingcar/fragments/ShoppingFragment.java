/*
 * Shows a shop screen built from three lists kept on the application object: a paged banner, a
 * horizontal row and a two-column grid, each drawn by its own adapter reading those shared lists
 * directly. onAttach takes the application and the request manager, onCreateView inflates the
 * layout, initView wires the views and may start a load, and init then starts the banner rotation.
 * A main-looper handler moves the banner one page every 3000 ms, and onDestroy clears that handler
 * before releasing the pager. A successful load redraws all three adapters, and tapping any item
 * opens either a web page or a detail screen for it.
 */
package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BaseActivity;
import com.jaltato.lexingcar.activitys.ShopInfoActivity;
import com.jaltato.lexingcar.activitys.WebViewActivity;
import com.jaltato.lexingcar.bean.ShopInfo;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.LoadingView;

import java.util.ArrayList;

public class ShoppingFragment extends Fragment {

    public View mRootView = null;

    public ViewPager2 viewPager;
    public TabLayout tabIndicator;
    /**
     * Index of the banner page last moved to by the handler; it is re-read from the pager on every
     * tick, so swiping by hand is taken into account.
     */
    public int currentItem = 0;
    public Context mContext;
    public PhoneApplication mApplication;
    public HttpManage mHttpManage;
    public ViewPagerAdapter mViewPagerAdapter;
    public MyRecyclerViewAdapter recyclerView_carAdapter;
    public PeijianRecyclerViewAdapter recyclerView_peijianAdapter;
    public RecyclerView recyclerView_car;
    public RecyclerView recyclerView_peijian;
    public SwipeRefreshLayout mRefresh;

    public LoadingView load_view;
    public static final int HAND_MSG_LUNBOTU = 1;
    /**
     * Each HAND_MSG_LUNBOTU message advances the banner and queues the next one 3000 ms later, so
     * a single message keeps the rotation going until it is removed. Example: with 3 banner items
     * and page 2 showing, currentItem becomes 3, which is >= 3, so it wraps to 0.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case HAND_MSG_LUNBOTU:
                    currentItem = viewPager.getCurrentItem();
                    currentItem++;
                    // With an empty banner list the size is 0, so the index is reset to 0 on every
                    // tick.
                    if (currentItem >= mApplication.shopdata_top.size()) {
                        currentItem = 0;
                    }
                    viewPager.setCurrentItem(currentItem);
                    mHandler.sendEmptyMessageDelayed(HAND_MSG_LUNBOTU, 3000);
                    break;
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext= context;
        // The host must be a BaseActivity; any other host makes this cast throw.
        mApplication=(PhoneApplication)((BaseActivity)mContext).getApplication();
        mHttpManage=HttpManage.getInstance(mApplication);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        // Inflates with the container's context, so this needs a non-null container.
        mRootView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_shopping, container, false);
        initView();
        init();
        return mRootView;
    }

    /**
     * The request is always made with 1; type only steers failure handling. Type 1 is the first
     * automatic load, which may retry once. Type 0 is a retry or a pull-to-refresh, which reports
     * the error instead.
     */
    public final void updataShop(int type){
        mHttpManage.shop_getShopType(1, new HttpResultListener.HttpShoppingListener() {
            @Override
            public void fail(String msg) {
                mRefresh.setRefreshing(false);
                // Only a failure message containing one of the two listed phrases takes the retry
                // branch. Any other failure, including an empty message, hides the loader and
                // shows the message as a toast.
                if(!TextUtils.isEmpty(msg) && (msg.contains("系统内部错误") || msg.contains("机构不存在"))) {
                    if (type == 0) {
                        load_view.setVisibility(View.GONE);
                        ToastUtils.Companion.showMsg(mContext, msg, Gravity.CENTER);
                    }else if(type==1){
                        // Waits 2000 ms and then repeats with type 0, so a second failure is shown
                        // rather than retried again. onDestroy clears the handler, which cancels a
                        // retry still waiting.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updataShop(0);
                            }
                        },2000);
                    }
                }else{
                    load_view.setVisibility(View.GONE);
                    ToastUtils.Companion.showMsg(mContext, msg, Gravity.CENTER);
                }
            }

            @Override
            public void successList(ArrayList<Object> list) {
                load_view.setVisibility(View.GONE);
                mRefresh.setRefreshing(false);
            }

            @Override
            public void successInfo(ShopInfo info) {

            }

            @Override
            public void success(int count) {
                load_view.setVisibility(View.GONE);
                mRefresh.setRefreshing(false);
                if(count==1){
                    // Posting through mHandler runs the notifications on the main looper, whatever
                    // thread the callback arrives on.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewPagerAdapter.notifyDataSetChanged();
                            recyclerView_carAdapter.notifyDataSetChanged();
                            recyclerView_peijianAdapter.notifyDataSetChanged();
                        }
                    });

                }else if(count==0){
                    ToastUtils.Companion.showMsg(mContext, "暂无商品", Gravity.CENTER);
                }
            }
        });
    }

    /**
     * Must run after onCreateView has inflated mRootView and after onAttach has set mApplication
     * and mHttpManage.
     */
    private void initView() {
        load_view = mRootView.findViewById(R.id.load_view);
        load_view.setVisibility(View.GONE);

        mRefresh = mRootView.findViewById(R.id.refresh);
        mRefresh.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh uses type 0, so a failure is reported at once and never retried.
                if (mRefresh.isRefreshing()) {
                    updataShop(0);
                }
            }
        });

        // Loads only when all three lists are empty. If any list still holds data from an earlier
        // visit, that data is shown and nothing is fetched until the user pulls to refresh.
        if(mApplication.shopdata_top.size()<=0
        && mApplication.shopdata_peijian.size()<=0
        && mApplication.shopdata_car.size()<=0){
            load_view.setVisibility(View.VISIBLE);
            updataShop(1);
        }

        viewPager = mRootView.findViewById(R.id.viewPager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        tabIndicator = mRootView.findViewById(R.id.tabIndicator);

        mViewPagerAdapter = new ViewPagerAdapter(mContext);
        // Click handlers index the application's list by adapter position. This only matches
        // because setData keeps that same list reference.
        mViewPagerAdapter.rigestListener(new ViewPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onItemAction(mApplication.shopdata_top.get(position));
            }
        });
        // setData stores the reference rather than a copy, so changes to the application's list
        // show up after a notifyDataSetChanged.
        mViewPagerAdapter.setData(mApplication.shopdata_top);
        viewPager.setAdapter(mViewPagerAdapter);
        viewPager.addItemDecoration(new SpacesItemDecoration(20));

        recyclerView_car = mRootView.findViewById(R.id.recyclerView_car);
        recyclerView_car.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView_carAdapter = new MyRecyclerViewAdapter(mContext);
        recyclerView_carAdapter.setData(mApplication.shopdata_car);
        recyclerView_car.setAdapter(recyclerView_carAdapter);
        recyclerView_car.addItemDecoration(new SpacesItemDecoration(20));
        recyclerView_carAdapter.rigestListener(new MyRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onItemAction(mApplication.shopdata_car.get(position));
            }
        });

        recyclerView_peijian = mRootView.findViewById(R.id.recyclerView_peijian);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);//显示两列
        recyclerView_peijian.setLayoutManager(manager);
        recyclerView_peijianAdapter = new PeijianRecyclerViewAdapter(mContext);
        recyclerView_peijianAdapter.setData(mApplication.shopdata_peijian);
        recyclerView_peijian.setAdapter(recyclerView_peijianAdapter);
        recyclerView_peijian.addItemDecoration(new SpacesItemDecoration(20));
        recyclerView_peijianAdapter.rigestListener(new PeijianRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onItemAction(mApplication.shopdata_peijian.get(position));
            }
        });
        // Turns off nested scrolling for the grid, so it does not take part in a parent's nested
        // scroll.
        recyclerView_peijian.setNestedScrollingEnabled(false);
    }

    /**
     * Uses web_shop only when it is non-empty and is not the text "null" in any letter case; for
     * example "NULL" falls through to the detail screen. The web page path starts WebViewActivity
     * with the link under "web_url". Otherwise the item is parcelled into a Bundle under
     * "shop_info", and that Bundle is passed as the "bundle" extra to ShopInfoActivity.
     */
    public final void onItemAction(ShopInfo info){
        String web_url=null;
        if(!TextUtils.isEmpty(info.web_shop) && !info.web_shop.equalsIgnoreCase("null")){
            web_url=info.web_shop;
        }
        if(!TextUtils.isEmpty(web_url)){
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("web_url", web_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("shop_info", info);
            Intent intent=new Intent(mContext, ShopInfoActivity.class);
            intent.putExtra("bundle",bundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the URL with ACTION_VIEW only if some installed activity resolves it; otherwise it
     * shows a toast.
     */
    public void openDouyinProduct(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        // Verify if there is an app to handle the intent
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "请先安装抖音", Toast.LENGTH_SHORT).show();
        }
    }

    private void init() {
        // The tab configuration callback is empty, so one tab is made per banner page with no
        // text, and the tabs only mark the current page.
        new TabLayoutMediator(tabIndicator, viewPager, (tab, position) -> {
        }).attach();
        // Removing any queued tick first keeps a single rotation chain, even when init runs again
        // for a recreated view.
        mHandler.removeMessages(HAND_MSG_LUNBOTU);
        mHandler.sendEmptyMessageDelayed(HAND_MSG_LUNBOTU, 3000);// 开启轮播
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the queued rotation tick, a pending retry and any posted adapter refresh. This
        // must come before viewPager is set to null, because a later tick would dereference it.
        mHandler.removeCallbacksAndMessages(null);

        viewPager.setAdapter(null);
        // clearViewTranslationCallback exists only from API level 31 (S), so it is guarded by the
        // SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            viewPager.clearViewTranslationCallback();
        viewPager.removeAllViews();//删除所有子view
        viewPager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adapter for the banner pages; it binds only the image and forwards taps on it to the
     * registered listener.
     */
    public static class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.ViewHolder> {

        public ArrayList<ShopInfo> data=new ArrayList<>();
        public Context mMyContext;
        public ViewPagerAdapter(Context mContext) {
            this.mMyContext=mContext;
        }

        public OnItemClickListener listener;
        public interface OnItemClickListener {
            void onItemClick(int position);
        }
        public void rigestListener(OnItemClickListener listener) {
            this.listener=listener;
        }

        public void setData(ArrayList<ShopInfo> data) {
            this.data=data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_viewpager_item, parent,false);
            return new ViewHolder(view);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ShopInfo info=data.get(position);
            // Sets the local drawable from imagID first; Glide then shows the loading placeholder,
            // then the image at img_url, or the warning icon if that load fails.
            holder.imageView.setImageResource(info.imagID);
            Glide.with(mMyContext)
                    .load(data.get(position).img_url)
                    .placeholder(R.mipmap.loading_b)
                    .error(R.mipmap.warn_icon)
                    .into(holder.imageView);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * The holder finds name and money views, but this adapter never fills them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView name,money;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.name);
                money = itemView.findViewById(R.id.money);
            }
        }
    }

    /**
     * Adapter for the horizontal row: it shows the image, the name, and the price with ¥ appended
     * after the number, so a price of 99 reads "99¥".
     */
    public static class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        public ArrayList<ShopInfo> data=new ArrayList<>();
        public Context mMyContext;
        public MyRecyclerViewAdapter(Context mContext) {
            this.mMyContext=mContext;
        }

        public OnItemClickListener listener;
        public interface OnItemClickListener {
            void onItemClick(int position);
        }
        public void rigestListener(OnItemClickListener listener) {
            this.listener=listener;
        }

        public void setData(ArrayList<ShopInfo> data) {
            this.data=data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_viewpager_item2, parent,false);
            return new ViewHolder(view);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ShopInfo info=data.get(position);
            Glide.with(mMyContext)
                    .load(data.get(position).img_url)
                    .placeholder(R.mipmap.loading_b)
                    .error(R.mipmap.warn_icon)
                    .into(holder.imageView);
            // Both text views are made visible on every bind, so a recycled holder never keeps a
            // hidden state.
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(data.get(position).name);
            holder.money.setVisibility(View.VISIBLE);
            holder.money.setText(data.get(position).price+"¥");

            // The listener receives the position captured at bind time, and the fragment uses that
            // position to index the shared list.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView name,money;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.name);
                money = itemView.findViewById(R.id.money);
            }
        }
    }

    /**
     * Adapter for the two-column grid; it binds like MyRecyclerViewAdapter but inflates the
     * shopping_viewpager_item3 layout.
     */
    public static class PeijianRecyclerViewAdapter extends RecyclerView.Adapter<PeijianRecyclerViewAdapter.ViewHolder> {

        public ArrayList<ShopInfo> data=new ArrayList<>();
        public Context mMyContext;
        public PeijianRecyclerViewAdapter(Context mContext) {
            this.mMyContext=mContext;
        }

        public OnItemClickListener listener;
        public interface OnItemClickListener {
            void onItemClick(int position);
        }
        public void rigestListener(OnItemClickListener listener) {
            this.listener=listener;
        }

        public void setData(ArrayList<ShopInfo> data) {
            this.data=data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_viewpager_item3, parent,false);
            return new ViewHolder(view);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ShopInfo info=data.get(position);

            Glide.with(mMyContext)
                    .load(data.get(position).img_url)
                    .placeholder(R.mipmap.loading_b)
                    .error(R.mipmap.warn_icon)
                    .into(holder.imageView);

            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(data.get(position).name);
            holder.money.setVisibility(View.VISIBLE);
            holder.money.setText(data.get(position).price+"¥");

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView name,money;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.name);
                money = itemView.findViewById(R.id.money);
            }
        }
    }
    /**
     * Inner (non-static) class that pads every side of each item by space pixels, so neighbours
     * end up 2×space apart. With 20, items are 40 px apart and 20 px from the list edge.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;

        }
    }
}
