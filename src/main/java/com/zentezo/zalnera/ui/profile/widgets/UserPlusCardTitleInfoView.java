/*
 * Builds a profile card: a title bar plus a content area filled from a layout resource named in
 * XML attributes, then filled by one of several bind methods for fans ranks, recent follows,
 * trends, gift wall, glory or skills. Each bind method looks up its child views by id in the
 * inflated content, so it only affects the card whose attribute-supplied layout holds those ids.
 * Most bind methods also set the click listener on the whole card, replacing any listener set by
 * an earlier bind. The fields are assigned inside init only when attributes are present, so a card
 * created in code without attributes leaves them null.
 */
package com.zentezo.zalnera.ui.profile.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.R;
import com.zentezo.zalnera.data.bean.GiftWallItem;
import com.zentezo.zalnera.models.beans.GloryItem;
import com.zentezo.zalnera.ui.profile.adapters.GiftWallAdapter;
import com.zentezo.zalnera.ui.profile.activitys.UserGiftWallActivity;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.zentezo.zalnera.ui.widgets.UserGloryPanelView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.PubTrendActivity;
import com.dorvinia.cylavik.activities.profile.UserFansFollowListActivity;
import com.dorvinia.cylavik.common.constant.scene.FansListScene;
import com.dorvinia.cylavik.common.base.models.ModelConstants;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.protocol.LZSocialSendMsgPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import zalnera.kotlin.profile.adapters.SkillAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPlusCardTitleInfoView extends FrameLayout {

    private LinearLayout cardContainer;
    private View cardLine;
    private TextView titleView;
    private SVGAImageView rightIcon;
    private RelativeLayout cardRelativeLayout;
    private GiftWallAdapter giftWallAdapter;
    private RecyclerView giftWallList;
    private LinearLayout trendRoot;
    private RecyclerView skillList;
    private SkillAdapter skillAdapter;

    /**
     * Three rank avatar slots, in rank order; bindFansOfferRanks walks exactly these three
     * indexes.
     */
    int fansRankIds[] = new int[]{R.id.iv_fans_offer_rank_no1, R.id.iv_fans_offer_rank_no2, R.id.iv_fans_offer_rank_no3};

    int followAvatarIds[] = new int[]{};
    /**
     * Four follow name slots, paired by index with followAvatarIds inside bindFollowList.
     */
    int followNameIds[] = new int[]{
            R.id.tv_item_user_plus_follow_name_no1,
            R.id.tv_item_user_plus_follow_name_no2,
            R.id.tv_item_user_plus_follow_name_no3,
            R.id.tv_item_user_plus_follow_name_no4
    };

    /**
     * Index 0 is the placeholder item shown to an owner with no trends; indexes 1 to 4 are the
     * image items.
     */
    int trendItemIds[] = new int[]{
            R.id.trend_item_no0,
            R.id.trend_item_no1,
            R.id.trend_item_no2,
            R.id.trend_item_no3,
            R.id.trend_item_no4
    };

    /**
     * Four image slots; bindTrend stops loading images once the list index reaches this array's
     * length.
     */
    int trendAvatarIds[] = new int[]{
            R.id.iv_item_user_plus_trend_avater_no1,
            R.id.iv_item_user_plus_trend_avater_no2,
            R.id.iv_item_user_plus_trend_avater_no3,
            R.id.iv_item_user_plus_trend_avater_no4,
    };

    int trendFloatAvatarIds[] = new int[]{
            R.id.iv_item_user_plus_trend_avater_no1_float,
            R.id.iv_item_user_plus_trend_avater_no2_float,
            R.id.iv_item_user_plus_trend_avater_no3_float,
            R.id.iv_item_user_plus_trend_avater_no4_float
    };


    /**
     * Passes null attributes, so init skips the attribute block and the title and container fields
     * stay null.
     */
    public UserPlusCardTitleInfoView(@NonNull Context context) {
        this(context, null);
    }

    public UserPlusCardTitleInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray;
        // The shell layout must be attached before findViewById below can find the title and
        // container views.
        inflate(context, R.layout.view_card_title_user_info, this);
        if (attrs != null) {
            // Index 0 of the styleable is read as the content layout resource and index 1 as the
            // title text.
            typedArray = context.obtainStyledAttributes(attrs,
                    com.dorvinia.cylavik.R.styleable.UserPlusCardTitleInfoView);
            // Defaults to -1 when the attribute is absent, which fails the cardId > 0 check and
            // leaves the container empty.
            int cardId = typedArray.getResourceId(0, -1);
            String cardTitle = typedArray.getString(1);
            typedArray.recycle();

            //变量赋值
            cardContainer = findViewById(R.id.ll_card_container);
            cardLine = findViewById(R.id.v_card_line);
            titleView = findViewById(R.id.tv_card_title);
            rightIcon = findViewById(R.id.sv_title_right_icon);
            cardRelativeLayout = (RelativeLayout) findViewById(R.id.ll_card_relativelayout);
            //卡片内容View
            if (cardId > 0) {
                // Attaches the content layout under cardContainer, which puts its ids in this
                // view's tree, where the bind methods later look for them.
                LayoutInflater.from(context).inflate(cardId, cardContainer);
            }
            titleView.setText(cardTitle);
        }
    }

    /**
     * Makes the title visible and sets it; does nothing when titleView was never assigned because
     * no attributes were given.
     */
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * Sets the card click to open the rank action, shows the formatted total count, and fills the
     * three rank avatars from the first three ranks. With two ranks, slots 0 and 1 load covers and
     * slot 2 is hidden.
     */
    public void bindFansOfferRanks(final LZSocialSendMsgPtlbuf.ResponsePropFansOfferRanks offerRanks) {
        //标题
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is checked when the card is clicked, not at bind time, using the
                // response captured here.
                if (offerRanks.hasAction()) {
                    openActionJson(getContext(), rewriteRankUrl(offerRanks.getAction()));
                }
            }
        });
        TextView litchiCountView = findViewById(R.id.fans_rank_litchi_count_txt);
        if (litchiCountView != null) {
            litchiCountView.setText(StringUtils.formatNumber(offerRanks.getTotalCount()));
        }
        List<LZModelsPtlbuf.userPropRank> ranks = offerRanks.getRanksList();
        for (int i = 0; i < 3; i++) {
            RoundedImageView avatar = findViewById(fansRankIds[i]);
            bindFansRank(avatar, (i < ranks.size()) ? ranks.get(i) : null);
        }
    }

    /**
     * A null rank hides its slot, so rebinding with fewer ranks does not leave an old avatar
     * showing; a null avatar means the layout lacks that id and is skipped.
     */
    private void bindFansRank(RoundedImageView avatar, LZModelsPtlbuf.userPropRank rank) {
        if (avatar != null) {
            if (rank == null) {
                avatar.setVisibility(GONE);
            } else {
                avatar.setVisibility(VISIBLE);
                // The cover string is wrapped in a Photo and its original file path is formatted
                // into a loadable URL.
                String url = StringUtils.formatImageUrl(new Photo(rank.getUserCover()).original.file);
                LZImageLoader.getInstance().displayImage(url, avatar, ModelConstants.ImageOptions.AVATAR);
            }
        }
    }

    /**
     * Shows the count only when it is positive; zero or a negative count passes an empty string as
     * the format argument.
     */
    public void setRecentFollowTitle(int count) {
        Object fansCountDisplay = "";
        if (count > 0) {
            fansCountDisplay = count;
        }
        setTitle(String.format(
                "",
                getResources().getString(R.string.pp_live_recent_follow),
                fansCountDisplay));
    }

    /**
     * Sets the card click to open the follow list for userId in the FOLLOW scene with "userhome"
     * as the source and logs a click event, then fills four follow slots from the list.
     */
    public void bindFollowList(final long userId, List<ZalneRaBusiness.ppUserPlus> followList) {
        //标题
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(UserFansFollowListActivity.intentFor(
                        getContext(),
                        userId,
                        FansListScene.FOLLOW,
                        false,
                        false,
                        false,
                        "userhome"));
                UmsAgent.onEvent(getContext(), "EVENT_PUBLIC_USERHOME_FOLLOW_ALL_CLICK");
            }
        });
        setTitle(String.format(
                "",
                getResources().getString(R.string.pp_live_recent_follow),
                ""));
        for (int i = 0; i < 4; i++) {
            RoundImageView avatar = findViewById(followAvatarIds[i]);
            EmojiTextView userName = findViewById(followNameIds[i]);
            // Indexes past the list size pass null, which hides both the avatar and the name for
            // that slot.
            bindFollowItem(avatar, userName, (i < followList.size()) ? followList.get(i) : null);
        }
    }

    /**
     * Acts only when both the avatar and the name view exist; a null user entry hides both.
     */
    private void bindFollowItem(RoundImageView avatar, EmojiTextView userName, final ZalneRaBusiness.ppUserPlus plus) {
        if (avatar != null && userName != null) {
            if (plus == null) {
                avatar.setVisibility(GONE);
                userName.setVisibility(GONE);
            } else {
                avatar.setVisibility(VISIBLE);
                userName.setVisibility(VISIBLE);
                String avatarValue = StringUtils.formatImageUrl(new Photo(plus.getUser().getPortrait()).original.file);
                String userNameValue = plus.getUser().getName();
                LZImageLoader.getInstance().displayImage(avatarValue, avatar, ModelConstants.ImageOptions.AVATAR);
                userName.setText(userNameValue);
                avatar.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry and its user are checked again when the avatar is clicked,
                        // before opening that user's home page.
                        if (plus != null && plus.getUser() != null) {
                            getContext().startActivity(UserProfileUserPlusHomeActivity.intentFor(getContext(),
                                    plus.getUser().getUserId(), "userhome"));
                            UmsAgent.onEvent(getContext(), "EVENT_MY_PROFILE");
                            try {
                                JSONObject jsJson = new JSONObject();
                                // The JSON event payload carries the clicked user's id; a
                                // JSONException only prints a trace and the click still proceeds.
                                jsJson.put("", plus.getUser().getUserId());
                                UmsAgent.onJsonEvent(getContext(), "EVENT_PUBLIC_USERHOME_FOLLOW_CLICK", jsJson.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Picks one of three states. With no images, an own profile with zero trends shows only
     * placeholder item 0, which opens the publish screen. With no images in any other case, the
     * whole trend row is hidden. Otherwise item 0 is hidden, items 1 to 4 are shown, and up to
     * four images load. Six images, for example, load only the first four.
     */
    public void bindTrend(boolean isMyProfile, int trendCount, List<LZModelsPtlbuf.detailImage> detailImageList, OnClickListener onClickListener) {
        //标题
        setOnClickListener(onClickListener);
        setTitle(String.format("",
                getResources().getString(R.string.pp_live_trend_list), trendCount));
        // The trend root is looked up once and kept for later calls.
        if (trendRoot == null) {
            trendRoot = (LinearLayout) findViewById(R.id.item_user_plus_trend_root);
        }
        if (detailImageList == null || detailImageList.size() == 0) {
            if (isMyProfile && trendCount == 0) {
                trendRoot.setVisibility(VISIBLE);
                //self trend
                for (int i = 1; i < trendItemIds.length; i++) {
                    findViewById(trendItemIds[i]).setVisibility(GONE);
                }
                findViewById(trendItemIds[0]).setVisibility(VISIBLE);
                findViewById(trendItemIds[0]).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The publish screens open only when a login session exists; otherwise the
                        // click does nothing.
                        if (SessionManager.getSessionHelper().hasSession()) {
                            getContext().startActivity(PubTrendActivity.intentFor(getContext()));
                            ModuleServiceUtil.SocialService.module.startPubliceTrendActivity(getContext());
                        }
                    }
                });
            } else {
                trendRoot.setVisibility(GONE);
            }
        } else {
            // All four image items are made visible even when fewer images arrive; only slots with
            // an image get one loaded.
            for (int i = 1; i < trendItemIds.length; i++) {
                findViewById(trendItemIds[i]).setVisibility(VISIBLE);
            }
            findViewById(trendItemIds[0]).setVisibility(GONE);
            if (trendRoot != null) {
                trendRoot.setVisibility(VISIBLE);
            }
            for (int i = 0; i < detailImageList.size(); i++) {
                if (i >= trendAvatarIds.length) {
                    break;
                }
                RoundedImageView avatar = (RoundedImageView) findViewById(trendAvatarIds[i]);
                LZImageLoader.getInstance()
                        .displayImage(detailImageList.get(i).getUrl(), avatar, ModelConstants.ImageOptions.IMAGE);
                avatar.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Parses the JSON into an Action, asks ActionEngine for an Intent and starts it. A null action
     * or Intent is ignored, and malformed JSON only prints a stack trace.
     */
    private void openActionJson(Context context, String json) {
        try {
            Action action = Action.parseJson(new JSONObject(json), "");

            if (action != null) {
                Intent actionIntent = ActionEngine.getInstance().getActionIntent(action, context, "", 0, 0);
                if (actionIntent != null) {
                    context.startActivity(actionIntent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将 action json 中的排行榜地址替换为 pp 排行榜地址
     *
     * @param url action json
     * @return 替换后的 json，无法处理时原样返回
     */
    private String rewriteRankUrl(String url) {
        // For example, a url field ".../static/rankList/a" becomes ".../static/ppRankList/a". Any
        // exception, such as a missing "url" key making getString throw, falls through to
        // returning the input unchanged.
        try {
            if (!StringUtils.isEmpty(url)) {
                JSONObject jsJson = new JSONObject(url);
                String h5Url = jsJson.getString("url");
                if (!StringUtils.isEmpty(h5Url)) {
                    jsJson.put("url", h5Url.replace("static/rankList/", "static/ppRankList/"));
                    return jsJson.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


    /**
     * A null or empty list hides the grid, shows the empty view and returns early. Otherwise the
     * empty view is hidden. When the total giftCount exceeds the items given, the "more" markers
     * show, a more item is appended and the card click opens the full gift wall; with 10 total and
     * 8 items the grid gets 9 entries.
     */
    public void bindGiftWall(List<GiftWallItem> giftWallList, long userId, int giftCount) {
        if (giftWallList == null || giftWallList.size() == 0) {
            this.giftWallList = findViewById(R.id.list_gift_wall);
            if (this.giftWallList != null) {
                this.giftWallList.setVisibility(GONE);
            }
            LinearLayout mEmptyGiftWallView = findViewById(R.id.list_gift_wall_empty);
            if (mEmptyGiftWallView != null) {
                mEmptyGiftWallView.setVisibility(VISIBLE);
            }
            return;
        } else {
            LinearLayout mEmptyGiftWallView = findViewById(R.id.list_gift_wall_empty);
            if (mEmptyGiftWallView != null) {
                mEmptyGiftWallView.setVisibility(GONE);
            }
        }
        if (giftCount > giftWallList.size()) {
            findViewById(R.id.itv_card_more).setVisibility(VISIBLE);
            findViewById(R.id.tv_all_more).setVisibility(VISIBLE);
            // Appends to the caller's list in place, so the passed list must accept additions.
            giftWallList.add(GiftWallItem.createMoreItem());
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转更多礼物墙
                    UserGiftWallActivity.toUserGiftWallActivity(getContext(), userId);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the markers' space, so the title bar layout does
            // not shift.
            findViewById(R.id.itv_card_more).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_all_more).setVisibility(View.INVISIBLE);
            // Clears a listener left by an earlier bind that had more gifts than shown.
            setOnClickListener(null);
        }
        //礼物墙
        this.giftWallList = findViewById(R.id.list_gift_wall);
        if (this.giftWallList != null) {
            this.giftWallList.setVisibility(VISIBLE);
            int itemSpace = DensityUtils.dpToPx(12.0F);
            int horizontalSpace = DensityUtils.dpToPx(6.0F);
            // The spacing decoration is added only when index 0 reports no decoration, so repeated
            // binds do not stack spacing.
            if (this.giftWallList.getItemDecorationAt(0) == null) {
                this.giftWallList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);

                        // 每行第一列只设右间距，最后一列只设左间距，中间列左右都设
                        if (parent.getChildAdapterPosition(view) % 4 == 0
                                || parent.getChildAdapterPosition(view) == 0 ) {
                            outRect.left = 0;
                            outRect.right = horizontalSpace;
                        }
                        else if ( (parent.getChildAdapterPosition(view) + 1) % 4 == 0) {
                            outRect.left = horizontalSpace;
                            outRect.right = 0;
                        }
                        else {
                            outRect.left = horizontalSpace;
                            outRect.right = horizontalSpace;
                        }

                        // 设置底部距离
                        outRect.bottom = itemSpace;
                    }
                });
            }
            // 不可纵向滚动的四列网格布局
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // The adapter receives the list including any appended more item.
            giftWallAdapter = new GiftWallAdapter(giftWallList, userId);
            this.giftWallList.setLayoutManager(linearLayoutManager);
            this.giftWallList.setAdapter(giftWallAdapter);
        }
    }

    /**
     * 绑定用户的荣耀列表视图
     * @param gloryList 用户的荣耀列表
     */
    public void bindGloryList(List<GloryItem> gloryList) {
        UserGloryPanelView gloryView = findViewById(R.id.rv_glory_list_view);

        // Does nothing when the inflated content has no glory panel.
        if (gloryView != null) {
            gloryView.setGloryList(gloryList);
        }
    }


    /**
     * Hides the relative layout, then sets up the skill list. The first call creates the layout
     * manager and adapter with all the arguments. Later calls pass only the new list through
     * setSkillList, so the userId, getIncomeNum, hasMore and onSkillMoreClick from the first call
     * stay in effect.
     */
    public void bindSkillList(long userId, int getIncomeNum , List<ZalneRaBusiness.userSkill> skillList, Boolean hasMore, View.OnClickListener onSkillMoreClick) {
        cardRelativeLayout.setVisibility(GONE);
        //技能列表
        if (this.skillList == null) {
            this.skillList = findViewById(R.id.list_user_skill);
            this.skillList.setLayoutManager(new LinearLayoutManager(getContext()));
            skillAdapter = new SkillAdapter(userId, getIncomeNum, skillList, hasMore, onSkillMoreClick);
            this.skillList.setAdapter(skillAdapter);
        } else {
            skillAdapter.setSkillList(skillList);
        }
    }
}
