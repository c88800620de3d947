/*
 * A RelativeLayout card that shows end-of-live figures: counts, an optional ticket income, an
 * entmode income row and a ranked list of users with prop counts. Every constructor inflates the
 * layout and wires the click handlers in initView. The host then pushes data in through
 * setIsPayLive, updateStatistics, updateRankList and the entmode methods, and gets user actions
 * back through OnLiveJockeyEndCardListener. setIsPayLive must run before updateStatistics, because
 * it is the only place the count text views are assigned.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveJockeyEndCard extends RelativeLayout {

    /**
     * Each callback is fired from a click handler wired in initView, and only when a listener has
     * been set.
     */
    public interface OnLiveJockeyEndCardListener {
        void onEndCardCloseClick();

        /**
         * The host reports the save result back through the given OnSaveListener so the card can
         * restore the button text on failure.
         */
        void onSaveToDraftClick(OnSaveListener listener);

        void onReloadFunModeResult();
    }

    /**
     * Reads rankData directly, so updateRankList must change that list in place and then call
     * notifyDataSetChanged for the ListView to redraw.
     */
    private class RankAdapter extends BaseAdapter {
        @Override
        public int getCount() {

            MethodTracer.i(85854);
            int size = rankData.size();
            MethodTracer.o(85854);
            return size;
        }

        @Override
        public LZModelsPtlbuf.userPropRank getItem(int position) {
            MethodTracer.i(85857);
            LZModelsPtlbuf.userPropRank item = getRankItem(position);
            MethodTracer.o(85857);
            return item;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView when the ListView supplies one, so every recycled row must be a
         * LiveJockeyEndCardListItem, as this method creates it.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MethodTracer.i(85856);
            if (convertView == null) {
                convertView = new LiveJockeyEndCardListItem(getContext());
            }
            LZModelsPtlbuf.userPropRank userPropRank = getRankItem(position);
            // Wraps the cover in a Photo so the thumbnail file path can be passed to the row.
            Photo photo = new Photo(userPropRank.getUserCover());
            ((LiveJockeyEndCardListItem) convertView).bind(userPropRank.getRank(), photo.thumb.file, userPropRank.getUserName(), userPropRank.getPropCount());
            MethodTracer.o(85856);
            return convertView;
        }

        public LZModelsPtlbuf.userPropRank getRankItem(int position) {
            MethodTracer.i(85855);
            LZModelsPtlbuf.userPropRank userPropRank = rankData.get(position);
            MethodTracer.o(85855);
            return userPropRank;
        }
    }

    private View closeView;
    private ListView rankList;
    private View rankListLayout;
    private TextView rankListEmptyText;
    /**
     * Passed as the source argument both when parsing the action JSON and when building its
     * intent.
     */
    private static final String FROMACTION = "";
    private View ticketsIncomeLayout;//购票收入
    private FontTextView listenerTotalText;
    private FontTextView lizhiTotalText;
    private FontTextView commentTotalText;
    private FontTextView ticketsIncomeText;//购票收入
    private OnLiveJockeyEndCardListener listener;
    /**
     * Holds the rows for RankAdapter and is created by its initializer before the constructor body
     * runs initView.
     */
    private List<LZModelsPtlbuf.userPropRank> rankData = new LinkedList<>();
    private RankAdapter rankAdapter;
    private View entmodeIncomeLayout;
    private TextView saveDraftsView;
    private View funModeLoadingView;
    private FontTextView entmodeIncomeText;
    private View reloadFunModeView;
    private View entmodeIncomeContainer;

    /**
     * Carries the result of a draft save back into the card.
     */
    public interface OnSaveListener {
        void onSaveSuccess(boolean success);
    }

    public LiveJockeyEndCard(Context context) {
        this(context, null);
    }

    /**
     * Unlike View.isShown, this checks only the card's own visibility, so it ignores hidden
     * ancestors and whether the card is attached.
     */
    @Override
    public boolean isShown() {
        MethodTracer.i(94065);
        boolean isShown = getVisibility() == View.VISIBLE;
        MethodTracer.o(94065);
        return isShown;
    }

    public void setIsPayLive(boolean isPayLive) {
        MethodTracer.i(94057);
        // After inflation a ViewStub removes itself from the layout, so this lookup returns null
        // on later calls and the whole block runs at most once, including the pay-live choice.
        ViewStub viewStub = findViewById(R.id.live_end_statistics_normal_stub);
        if (viewStub != null) {
            viewStub.inflate();
            listenerTotalText = findViewById(R.id.live_end_info_listener_total);
            lizhiTotalText = findViewById(R.id.live_end_info_lizhi_total);
            commentTotalText = findViewById(R.id.live_end_info_comment_total);

            if (isPayLive) {
                ticketsIncomeText = findViewById(R.id.tv_tickets_income);
                // ticketsIncomeLayout was found in initView, so it exists even before the stub is
                // inflated.
                ticketsIncomeLayout.setVisibility(VISIBLE);
            }
        }
        MethodTracer.o(94057);
    }

    public void setOnLiveJockeyEndCardListener(OnLiveJockeyEndCardListener listener) {
        this.listener = listener;
    }

    public LiveJockeyEndCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Inflating with this as the root attaches the layout to the card, and the views found below
     * come from it.
     */
    private void initView() {
        MethodTracer.i(94056);
        // Called from the three-argument constructor, which the other two constructors delegate
        // to, so every card inflates exactly once.
        View contentView = RelativeLayout.inflate(getContext(), R.layout.view_live_jockey_end_card, this);
        closeView = contentView.findViewById(R.id.live_end_info_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(90700);
                // Time spent in the listener is measured and reported with the click; the same
                // pattern is used by each handler here.
                long startTime = SystemClock.elapsedRealtime();
                if (listener != null) {
                    listener.onEndCardCloseClick();
                }
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTime, 0);
                MethodTracer.o(90700);
            }
        });

        rankListLayout = contentView.findViewById(R.id.rank_list_layout);
        rankListEmptyText = contentView.findViewById(R.id.rank_list_empty_text);
        rankList = contentView.findViewById(R.id.rank_list);
        rankAdapter = new RankAdapter();
        rankList.setAdapter(rankAdapter);
        //购票收入
        ticketsIncomeLayout = contentView.findViewById(R.id.rl_tickets_income);
        entmodeIncomeLayout = contentView.findViewById(R.id.rl_entmode_income);
        entmodeIncomeContainer = contentView.findViewById(R.id.ll_entmode_income);
        funModeLoadingView = contentView.findViewById(R.id.fun_modelloading);
        reloadFunModeView = contentView.findViewById(R.id.tv_reload_funmode);
        entmodeIncomeText = contentView.findViewById(R.id.tv_entmode_income);
        saveDraftsView = contentView.findViewById(R.id.tv_saveDrafts);
        saveDraftsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(95619);
                long startTime = SystemClock.elapsedRealtime();
                if (listener != null) {
                    // The text changes to the saved string before the result arrives. It is
                    // reverted only if the host reports failure, and nothing changes when no
                    // listener is set.
                    saveDraftsView.setText(getResources().getString(R.string.live_saved));
                    listener.onSaveToDraftClick(new OnSaveListener() {
                        @Override
                        public void onSaveSuccess(boolean success) {
                            MethodTracer.i(92160);
                            if (!success) {
                                saveDraftsView.setText(getResources().getString(R.string.read_or_write_live_info_make_program_save_live));
                            }
                            MethodTracer.o(92160);
                        }
                    });
                }
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTime, 0);
                MethodTracer.o(95619);
            }
        });
        reloadFunModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(73202);
                long startTime = SystemClock.elapsedRealtime();
                if (listener != null) {
                    // Swaps the reload prompt for the loading view. Both showEntmodeIncome and
                    // showReloadFunMode hide the loading view again, so one of them ends this
                    // state.
                    reloadFunModeView.setVisibility(View.GONE);
                    funModeLoadingView.setVisibility(View.VISIBLE);
                    listener.onReloadFunModeResult();
                }
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTime, 0);
                MethodTracer.o(73202);
            }
        });
        MethodTracer.o(94056);
    }

    /**
     * Failure state for the entmode income: hides the income figures and loading view and offers
     * the reload prompt, whose click leads back to onReloadFunModeResult.
     */
    public void showReloadFunMode() {
        MethodTracer.i(94059);
        entmodeIncomeContainer.setVisibility(View.GONE);
        reloadFunModeView.setVisibility(View.VISIBLE);
        funModeLoadingView.setVisibility(View.GONE);
        MethodTracer.o(94059);
    }

    public LiveJockeyEndCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Nothing in this class hides the empty text again, and updateRankList does not touch it, so
     * an empty list shows this text only if the host calls here.
     */
    public void showRankEmptyText() {
        MethodTracer.i(94063);
        rankListEmptyText.setVisibility(VISIBLE);
        MethodTracer.o(94063);
    }

    public void hideEntmodeIncome() {
        MethodTracer.i(94058);
        entmodeIncomeLayout.setVisibility(View.GONE);
        MethodTracer.o(94058);
    }

    /**
     * Needs setIsPayLive to have inflated the statistics stub first, since listenerTotalText,
     * lizhiTotalText and commentTotalText are assigned only there.
     */
    public void updateStatistics(int listenerTotal, int lizhiTotal, int commentTotal, int ticketTotal, boolean canSaveReplay) {
        MethodTracer.i(94060);
        //收听
        listenerTotalText.setText(String.valueOf(listenerTotal));
        //荔枝
        lizhiTotalText.setText(String.valueOf(lizhiTotal));
        //评论
        commentTotalText.setText(String.valueOf(commentTotal));
        //购票收入
        if (ticketTotal >= 0 && ticketsIncomeText != null) {
            ticketsIncomeText.setText(String.valueOf(ticketTotal));
        }
        // Only hides the save button; passing true later does not show it again.
        if (!canSaveReplay) {
            saveDraftsView.setVisibility(GONE);
        }
        MethodTracer.o(94060);
    }

    /**
     * Success state for the entmode income: shows the figure and hides the loading and reload
     * views. Each call replaces the click listener, so the latest action string is the one used.
     */
    public void showEntmodeIncome(int count, String action) {
        MethodTracer.i(94061);
        entmodeIncomeLayout.setVisibility(View.VISIBLE);
        entmodeIncomeContainer.setVisibility(View.VISIBLE);
        funModeLoadingView.setVisibility(View.GONE);
        reloadFunModeView.setVisibility(View.GONE);
        entmodeIncomeText.setText("" + count);
        entmodeIncomeLayout.setOnClickListener(new View.OnClickListener() {///乐钻收入

            @Override
            public void onClick(View v) {
                MethodTracer.i(88325);
                long startTime = SystemClock.elapsedRealtime();
                try {
                    // The action is parsed only at click time; a null or empty string makes the
                    // click do nothing beyond the report, and malformed JSON is logged instead of
                    // thrown.
                    if (!(StringUtils.isNullOrEmpty(action))) {
                        Action tempAction = Action.parseJson(new JSONObject(action), FROMACTION);
                        Intent intent = com.dorvinia.cylavik.common.base.router.ModuleServiceUtil.HostService.actionService.getActionIntent(tempAction, getContext(), FROMACTION, 0, 0);
                        // The host action service may return no intent for the parsed action, in
                        // which case no activity is started.
                        if (intent != null) {
                            getContext().startActivity(intent);
                        }
                    }

                } catch (JSONException e) {
                    Logger.error(e);
                }
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - startTime, 0);
                MethodTracer.o(88325);
            }
        });
        MethodTracer.o(94061);
    }

    /**
     * Replaces the contents of rankData rather than the list itself, because the adapter keeps
     * reading that same instance. The argument must not be null, since addAll iterates it.
     */
    public void updateRankList(List<LZModelsPtlbuf.userPropRank> rankList) {
        MethodTracer.i(94062);
        rankListLayout.setVisibility(View.VISIBLE);
        rankData.clear();
        rankData.addAll(rankList);
        rankAdapter.notifyDataSetChanged();
        MethodTracer.o(94062);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden card takes no space in its parent; isShown reflects
     * this value.
     */
    public void setCardVisible(boolean visible) {
        MethodTracer.i(94064);
        setVisibility(visible ? View.VISIBLE : View.GONE);
        MethodTracer.o(94064);
    }
}
