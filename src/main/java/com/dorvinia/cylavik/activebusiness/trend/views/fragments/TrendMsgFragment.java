/*
 * Shows one category of trend messages for the signed-in user, picked by the integer type
 * argument, in a swipe-to-refresh list, and lets the user reply, like, forward or open trends from
 * it. Rows are loaded from local storage into a shared items list that the adapter renders.
 * Pull-to-refresh and load-more send server requests whose results come back through end(), which
 * rebuilds the list from storage. Like results, scroll-idle exposure and refresh events send sync
 * requests, and the returned properties are patched into matching cards. One reply editor serves
 * both comment messages and card comments, with TrendSession holding the reply target and a layout
 * listener tracking the keyboard height.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.fragments;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.protobuf.ByteString;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.events.TrendRefreshEvent;
import com.dorvinia.cylavik.activebusiness.trend.base.helper.TrendCursor;
import com.dorvinia.cylavik.activebusiness.trend.base.helper.ConversationManager;
import com.dorvinia.cylavik.activebusiness.trend.base.helper.TrendSession;
import com.dorvinia.cylavik.activebusiness.trend.models.network.request.LikeTrendRequest;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scene.LikeTrendScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scene.SendTrendMsgScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scene.SyncTrendsScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.scene.TrendMessagesScene;
import com.dorvinia.cylavik.activebusiness.trend.models.network.response.LikeTrendResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.response.SendTrendMsgResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.response.SyncTrendsResponse;
import com.dorvinia.cylavik.activebusiness.trend.models.network.response.TrendMessagesResponse;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.ForwardTrendActivity;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.TrendInfoActivity;
import com.dorvinia.cylavik.activebusiness.trend.views.activitys.TrendMsgActivity;
import com.dorvinia.cylavik.activebusiness.trend.views.items.BaseTrendCardItem;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendCardItemFooter;
import com.dorvinia.cylavik.activebusiness.trend.views.items.TrendMessageItem;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendCardViewBinder;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendEmojiMsgEditor;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendMsgViewBinder;
import com.dorvinia.cylavik.common.base.models.bean.DetailImage;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiMsgEditor;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.core.model.trend.TrendComment;
import com.dorvinia.cylavik.core.model.trend.TrendMessage;
import com.dorvinia.cylavik.core.model.trend.TrendProperty;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZCommonBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Item;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the callbacks for cards, card footers and message rows from the two view binders, and
 * is the scene listener for four command ids. Each of those listeners is added after inflation and
 * removed in onDestroy.
 */
public class TrendMsgFragment extends BaseViewStubFragment
		implements BaseTrendCardItem.TrendCardItemListener, TrendCardItemFooter.TrendCardItemFooterListener, TrendMessageItem.TrendMessageItemListener, ITNetSceneEnd {
	/**
	 * ButterKnife injects the five view fields below in onViewStubInflated, so they are null until
	 * the stub inflates; that is why several methods check them for null first.
	 */
	@BindView(R.id.trend_msg_list_refresh_recycler_layout)
	RefreshLoadRecyclerLayout mSwipeRefreshLoadRecyclerLayout;
	@BindView(R.id.trend_msg_chat_toolbar)
	TrendEmojiMsgEditor mTrendEmojiMsgEditor;
	@BindView(R.id.trend_msg_check_trend)
	TextView mCheckTrend;
	@BindView(R.id.trend_msg_trend_from)
	TextView mReplyTrendFrom;
	@BindView(R.id.trend_msg_reply_trend_layout)
	FrameLayout mReplyTrendLayout;
	/**
	 * Wraps the items list itself, so code that changes items must then call a notify method on
	 * this adapter.
	 */
	private LZMultiTypeAdapter adapter;
	/**
	 * The card most recently used for a like or an inline comment. onSend prefers its id over the
	 * clicked message's trend id, and requestSyncSelectedTrend syncs only this card.
	 */
	private TrendCacheItem selectedTrend;
	/**
	 * The message row last clicked. It supplies the trend for replies and for the check-trend
	 * button, and stays set after the reply panel closes.
	 */
	private TrendMessage trendMessage;
	/**
	 * Built in setupViews; it is attached to the editor's view tree only while the reply panel is
	 * open.
	 */
	private GlobalLayoutListener keyboardListener;

	private TrendMsgViewBinder trendMsgViewBinder;
	private TrendCardViewBinder trendCardViewBinder;

	private Unbinder unbinder;
	/**
	 * 1：评论列表，3：分享列表, 5: 点赞列表
	 */
	int type;

	/**
	 * Stores type under the key "type" in the fragment arguments, so the value survives recreation
	 * and is read again on inflation and in setUserVisibleHint.
	 */
	public static TrendMsgFragment newInstance(int type) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		TrendMsgFragment fragment = new TrendMsgFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Runs once the stub view exists: binds views, reads type, registers the scene and EventBus
	 * listeners, builds the adapter and the listeners, then shows cached rows and starts an auto
	 * refresh. setupViews has to come before refreshList, because refreshList calls notify on the
	 * adapter that setupViews creates.
	 */
	@Override
	protected void onViewStubInflated(View inflated, Bundle savedState) {
		unbinder = ButterKnife.bind(this, inflated);
		if (getArguments() != null) {
			type = getArguments().getInt("type");
		}
		registerNetSceneListeners();
		// EventBus throws if the same subscriber registers twice, so registration is skipped when
		// the fragment is already registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		setupViews();
		refreshList(true, true);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_trend_msg;
	}

	/**
	 * Assigned in setupViews; reportExposedTrends returns early while it is still null.
	 */
	private LinearLayoutManager layoutManager;
	SwipeRecyclerView recyclerView;

	/**
	 * Taken by applyTrendProperty and reportExposedTrends around their index-based walks over
	 * items.
	 */
	private final Object itemsLock = new Object();

	/**
	 * Holds a mix of TrendMessage rows and TrendCacheItem cards, which the two registered binders
	 * render by class.
	 */
	private List<Item> items = new ArrayList<>();
	/**
	 * Ids already reported as exposed. Each id is reported at most once for the life of this
	 * fragment; lookups are linear.
	 */
	private List<Long> exposedTrendIds = new ArrayList<>();

	/**
	 * resetAdapter reloads items from storage. checkSize both skips notifying after an empty
	 * reload and asks for an auto refresh. Example: the first call (true, true) with an empty
	 * cache does not notify and starts a refresh, while end() calls (true, false), which always
	 * notifies and never refreshes.
	 */
	private void refreshList(boolean resetAdapter, boolean checkSize) {
		if (resetAdapter) {
			loadTrendMessages();
			if (items.size() != 0 || !checkSize) {
				adapter.notifyDataSetChanged();
			}
		}
		// Auto refresh runs only when the host is not finishing and the layout is bound.
		if (checkSize && !getActivity().isFinishing() && null != mSwipeRefreshLoadRecyclerLayout) {
			mSwipeRefreshLoadRecyclerLayout.autoRefresh(true, true);
		}
	}

	/**
	 * Clears first, so a logged-out user ends up with an empty list. Otherwise it reads the stored
	 * messages for the session uid and this list type.
	 */
	private void loadTrendMessages() {
		items.clear();
		SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
		if (sessionDBHelper.isLoggedIn()) {
			List<TrendMessage> messageList = AppComponents.getStorage().getTrendMessageStorage()
					.getTrendMessages(sessionDBHelper.getSessionUid(), type);
			filterAndAddMessages(messageList);
		}
	}

	/**
	 * A null or empty input leaves items as it is, which loadTrendMessages has already cleared.
	 */
	private void filterAndAddMessages(List<TrendMessage> messageList) {
		if (messageList == null || messageList.size() == 0) {
			return;
		}
		// In list type 3 the rows are the embedded trend cards, and messages without a trend are
		// dropped.
		if (type == 3) {
			List<TrendCacheItem> cacheItems = new ArrayList<>();
			for (TrendMessage message : messageList) {
				if (message.trend != null) {
					cacheItems.add(message.trend);
				}
			}
			items.addAll(cacheItems);
		} else {
			// Other lists keep the message itself only if it is type 1, type 2 with a non-zero
			// target id, or type 4 with a comment. Example: a type 2 message whose target id is 0
			// is dropped, and so is any type 3 or type 5 message.
			for (TrendMessage message : messageList) {
				if (message.type == 1
						|| (message.type == 2 && message.target != null && message.target.id != 0)
						|| (message.type == 4 && message.comment != null)) {
					items.add(message);
				}
			}
		}
	}

	/**
	 * The latest scene of each kind. end() compares the finished scene to these by reference, so
	 * replies to an older request of the same kind are ignored.
	 */
	private SendTrendMsgScene sendMsgRequest;
	private TrendMessagesScene trendMessagesRequest;
	private SyncTrendsScene syncRequest;
	private LikeTrendScene likeRequest;

	/**
	 * end() picks the handler by command id. Judging by those handlers, these ids are for send,
	 * sync, message list and like scenes.
	 */
	private void registerNetSceneListeners() {
		CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5128, this);
		CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5121, this);
		CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5125, this);
		CylaVikCore.getNetSceneQueue().addNetSceneEndListener(5130, this);
	}

	/**
	 * Removes exactly the four ids that registerNetSceneListeners added; onDestroy calls it.
	 */
	private void unregisterNetSceneListeners() {
		CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5128, this);
		CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5121, this);
		CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5125, this);
		CylaVikCore.getNetSceneQueue().removeNetSceneEndListener(5130, this);
	}

	private void setupViews() {
		// Change animations are turned off so that notifyItemChanged from a property sync redraws
		// a card in place.
		recyclerView = mSwipeRefreshLoadRecyclerLayout.getSwipeRecyclerView();
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		// One adapter renders both row kinds because each binder is registered under its item
		// class.
		adapter = new LZMultiTypeAdapter(items);
		trendMsgViewBinder = new TrendMsgViewBinder();
		trendMsgViewBinder.setListener(this);
		adapter.register(TrendMessage.class, trendMsgViewBinder);

		trendCardViewBinder = new TrendCardViewBinder();
		trendCardViewBinder.setFooterListener((TrendCardItemFooter.TrendCardItemFooterListener) this);
		trendCardViewBinder.setCardItemListener((BaseTrendCardItem.TrendCardItemListener) this);
		trendCardViewBinder.setSource(4);
		adapter.register(TrendCacheItem.class, trendCardViewBinder);

		layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		mSwipeRefreshLoadRecyclerLayout.setToggleLoadCount(2);
		mSwipeRefreshLoadRecyclerLayout.setAdapter(adapter);

		// At scroll state 1 (dragging, in RecyclerView) the reply text and target are cleared, the
		// editor and header are hidden, and image requests pause. When idle, images resume and, in
		// list type 3, visible cards are reported and synced. Any other state only resumes images.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView rv, int newState) {
				try {
					if (newState == 1) {
						mTrendEmojiMsgEditor.hideBottomPanel();
						mTrendEmojiMsgEditor.setContent("", true);
						TrendSession.getInstance().setToUserId(0);
						TrendSession.getInstance().setToCommentId(0);
						mReplyTrendLayout.setVisibility(View.GONE);
						mTrendEmojiMsgEditor.setVisibility(View.GONE);
						LZImageLoader.getInstance().pauseRequests();
					} else if (newState == SwipeRecyclerView.SCROLL_STATE_IDLE) {
						if (type == 3) {
							reportExposedTrends();
						}
						LZImageLoader.getInstance().resumeRequests();
					} else {
						LZImageLoader.getInstance().resumeRequests();
					}
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		});

		// Only the forwarded-trend list (type 3) gets the coloured gaps between cards.
		if (type == 3) {
			recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
				// An 8 dp gap, reserved in getItemOffsets and painted in onDraw with the colour
				// set in the initializer.
				private int offset = DensityUtils.dpToPx(getContext(), 8f);
				private Rect bounds = new Rect();
				private Paint paint = new Paint();

				{
					paint.setColor(getContext().getResources().getColor(R.color.color_f5f5f5));
				}

				// Paints a full-width strip of offset height directly below each child that has a
				// height, filling the space getItemOffsets leaves.
				@Override
				public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
					super.onDraw(c, parent, state);
					int count = parent.getChildCount();
					for (int i = 0; i < count; i++) {
						View view = parent.getChildAt(i);
						if (view.getHeight() > 0) {
							int top = view.getBottom();
							int bottom = top + offset;
							bounds.set(view.getLeft(), top, view.getRight(), bottom);
							c.drawRect(bounds, paint);
						}
					}
				}

				// Views that are not visible get no gap, so hidden rows leave no empty strips.
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					if (view.getVisibility() == View.VISIBLE) {
						outRect.bottom = offset;
					}
				}
			});
		}

		// isLoading and isLastPage report fields that requestTrendMessages and the list handler in
		// end() maintain.
		mSwipeRefreshLoadRecyclerLayout.setOnRefreshLoadListener(new RefreshLoadRecyclerLayout.OnRefreshLoadListener() {
			@Override
			public boolean isLoading() {
				return loading;
			}

			@Override
			public boolean isLastPage() {
				return lastPage;
			}

			// A refresh always requests op 1. A refresh that is not from the cache also marks this
			// type as read and updates the tab title, but only when the host is a
			// TrendMsgActivity.
			@Override
			public void onRefresh(boolean fromCache) {
				Logger.debug("onRefresh auto=%s", fromCache);
				requestTrendMessages(1, type);
				if (!fromCache && getActivity() instanceof TrendMsgActivity) {
					TrendMsgActivity activity = (TrendMsgActivity) getActivity();
					activity.markTrendMessageReaded(type);
					activity.refreshTabTitle(activity.getTabPositionByType(type));
				}
			}

			@Override
			public void showResult() {
				Logger.debug("showResult");
			}

			// Load-more asks for op 2, which takes the load-more cursor in requestTrendMessages.
			@Override
			public void onLoadMore() {
				Logger.debug("onLoadMore");
				requestTrendMessages(2, type);
			}
		});

		mTrendEmojiMsgEditor.getEditText().setFocusable(false);
		mTrendEmojiMsgEditor.getEditText().setFocusableInTouchMode(true);
		mTrendEmojiMsgEditor.setShowLeftWordsWhenLessThanZero(false);
		// Focusing the input while logged out opens the login flow, if the host supports it.
		mTrendEmojiMsgEditor.setEditFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && !LzSession.getUserHelper().isLoggedIn()) {
					goLogin();
				}
			}
		});

		// Send is enabled only when the text is non-empty after TrendSession.filterContent, so
		// text that the filter reduces to empty keeps Send disabled.
		mTrendEmojiMsgEditor.setOnEditTextChangeListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Logger.debug("beforeTextChanged start=%s,count=%s,after=%s", start, count, after);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					String content = s.toString();
					content = TrendSession.getInstance().filterContent(content);
					if (StringUtils.isNullOrEmpty(content)) {
						mTrendEmojiMsgEditor.setSendEnabled(false);
					} else {
						Logger.debug("onTextChanged start=%s,before=%s,count=%s,content.length=%s", start, before, count, content.length());
						mTrendEmojiMsgEditor.setSendEnabled(true);
					}
				} catch (Exception e) {
					Logger.error(e);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The first listener toggles the emoji panel. A logged-out user is also sent to login, and
		// the toggle still runs.
		mTrendEmojiMsgEditor.setListeners(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!LzSession.getUserHelper().isLoggedIn()) {
					goLogin();
				}
				mTrendEmojiMsgEditor.toggleEmojiPanel();
			}
		}, new EmojiMsgEditor.OnSendListener() {
			// Builds a JSON body with the filtered content and, when they are positive, the reply
			// user and comment ids from TrendSession. It sends the body as UTF-8 bytes and shows a
			// cancellable progress dialog; the result arrives in end().
			@Override
			public void onSend(CharSequence string) {
				try {
					Logger.debug("onSend msg=%s", string);
					UmsAgent.onEvent(getContext(), "EVENT_MOMENT_MESSAGE_REPLY");
					// The login test here uses TrendSession's user id, not the session helper used
					// elsewhere.
					if (TrendSession.getInstance().getUserId() <= 0) {
						goLogin();
					} else {
						hideSoftKeyboard();
						JSONObject rawData = new JSONObject();
						try {
							if (string != null) {
								String content = string.toString();
								content = TrendSession.getInstance().filterContent(content);
								// Content that is empty after filtering stops the send with an
								// error toast, and no request is made.
								if (StringUtils.isNullOrEmpty(content)) {
									((BaseActivity) getActivity()).toastError(getString(R.string.input_content_empty));
									return;
								}
								rawData.put("content", content);
							}
							// Zero ids mean a top-level comment, so the keys are left out of the
							// body.
							if (TrendSession.getInstance().getToUserId() > 0) {
								rawData.put("toUser", TrendSession.getInstance().getToUserId());
							}
							if (TrendSession.getInstance().getToCommentId() > 0) {
								rawData.put("toComment", TrendSession.getInstance().getToCommentId());
							}
						} catch (JSONException e) {
							Logger.error(e);
						}
						Logger.debug("onSend rawData = %s", rawData.toString());
						ByteString rawByteString = ByteString.copyFromUtf8(rawData.toString());
						// A card chosen via the comment button takes priority over the clicked
						// message's trend.
						long trendId = selectedTrend != null ? selectedTrend.id : trendMessage.trendId;
						sendMsgRequest = ConversationManager.getInstance().sendTrendMsg((BaseActivity) getActivity(), 5126, rawByteString, trendId);
						// Cancelling the dialog cancels the pending send scene if there is one.
						showProgressDialog("", true, new Runnable() {
							@Override
							public void run() {
								if (sendMsgRequest != null) {
									CylaVikCore.getNetSceneQueue().cancel(sendMsgRequest);
								}
							}
						});
					}
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		});
		// 根据输入框在屏幕上的位置变化判断软键盘的弹出与收起
		keyboardListener = new GlobalLayoutListener() {
			// Starts as a 100 dp threshold and becomes the measured keyboard height after the
			// first rise.
			private final int defaultHeight = DensityUtils.dpToPx(getContext(), 100.0f);
			private int keyboardHeight = defaultHeight;
			private int lastScreenY;
			private int[] location = new int[2];
			final int baseOffset = 0;

			@Override
			public void reset() {
				super.reset();
				lastScreenY = 0;
			}

			@Override
			public void onGlobalLayout() {
				if (mTrendEmojiMsgEditor != null) {
					mTrendEmojiMsgEditor.getLocationOnScreen(location);
					// The first layout after a reset records the editor's resting y as the
					// baseline.
					if (lastScreenY == 0) {
						lastScreenY = location[1];
					}
					// A rise of at least keyboardHeight counts as the keyboard opening. Example:
					// with a 300 px threshold, the editor moving from y 1800 to 1100 gives 700, so
					// keyboardHeight becomes 700 and the baseline becomes 1100.
					if (lastScreenY - location[1] >= keyboardHeight) {
						keyboardHeight = lastScreenY - location[1];
						lastScreenY = location[1];
						// Scrolls the list by replyScrollY minus the editor's new y, which moves
						// the target card's bottom up to the editor. Example: replyScrollY 1500
						// and y 1100 scroll by 400. Resetting replyScrollY to y makes any later
						// rise scroll only by the difference.
						recyclerView.smoothScrollBy(0, replyScrollY - lastScreenY);
						replyScrollY = lastScreenY;
						mTrendEmojiMsgEditor.setEmojiLayoutHeight(keyboardHeight);
					}
					// A drop of at least keyboardHeight counts as the keyboard closing. It is
					// ignored while the emoji panel is shown or switching, because the panel takes
					// the keyboard's place.
					if ((location[1] - lastScreenY) >= keyboardHeight
							&& !mTrendEmojiMsgEditor.isEmojiPanelShown()
							&& !mTrendEmojiMsgEditor.isSwitchingPanel()) {
						lastScreenY = 0;
						hideReplyPanel();
					}
				} else {
					// With no editor there is nothing to measure, so the baseline is cleared for
					// the next attach.
					lastScreenY = 0;
				}
			}
		};
	}

	/**
	 * The listener is removed before hiding, so hiding the editor does not trigger another layout
	 * check on a stale baseline.
	 */
	protected void hideReplyPanel() {
		removeKeyboardListener();
		mTrendEmojiMsgEditor.setVisibility(View.GONE);
		mReplyTrendLayout.setVisibility(View.GONE);
	}

	/**
	 * removeOnGlobalLayoutListener exists from API 16; older platforms use the earlier name for
	 * the same removal.
	 */
	private void removeKeyboardListener() {
		if (mTrendEmojiMsgEditor != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				mTrendEmojiMsgEditor.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
			} else {
				mTrendEmojiMsgEditor.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
			}
		}
	}

	/**
	 * Target screen y for the keyboard-open scroll, set by onCommentClicked to just below the
	 * chosen card.
	 */
	int replyScrollY = 0;

	/**
	 * Acts only after a message row was clicked. It hides the keyboard and reply UI, then opens
	 * that message's trend detail 200 ms later on the main thread.
	 */
	@OnClick(R.id.trend_msg_check_trend)
	void enterTrend() {
		Logger.debug("onClick trend_msg_check_trend mTrendMessage=%s", trendMessage);
		UmsAgent.onEvent(getContext(), "EVENT_MOMENT_MESSAGE_REPLY_TO_DETAIL");
		if (trendMessage != null) {
			hideSoftKeyboard();
			mReplyTrendLayout.setVisibility(View.GONE);
			mTrendEmojiMsgEditor.setVisibility(View.GONE);
			AppHandlers.MainThreadPoster.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(TrendInfoActivity.intentFor(getActivity(), true, TrendSession.getInstance().getUserId(),
					                                          trendMessage.trendId, false));
				}
			}, 200);
		}
	}

	/**
	 * loading is set when a list request starts and cleared when the tracked list scene ends,
	 * whatever the result. lastPage changes only when a response carries the flag.
	 */
	private boolean loading = false;
	private boolean lastPage = false;

	/**
	 * Page size is 20 for list type 2 and 10 otherwise. Op 1 uses the refresh cursor and any other
	 * op uses the load-more cursor, both keyed by type and user. Example: type 1 with op 2 asks
	 * for 10 rows after the load-more cursor.
	 */
	private void requestTrendMessages(int op, int msgType) {
		loading = true;
		int pageSize = type == 2 ? 20 : 10;
		long cursor = op == 1 ? TrendCursor.getRefreshCursor(type, TrendSession.getInstance().getUserId())
				: TrendCursor.getLoadMoreCursor(type, TrendSession.getInstance().getUserId());
		trendMessagesRequest = ConversationManager.getInstance().requestTrendMessages(pageSize, op, cursor, msgType);
	}

	/**
	 * Clears the editor and removes the scene and EventBus listeners, so no results reach this
	 * fragment after destruction.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTrendEmojiMsgEditor != null) {
			mTrendEmojiMsgEditor.clear();
		}
		unregisterNetSceneListeners();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * This can run before inflation, so type is read from the arguments again. An exposure event
	 * is sent for types 1, 3 and 5, and nothing for other types.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getArguments() != null) {
			type = getArguments().getInt("type");
		}
		if (getUserVisibleHint()) {
			if (type == 1) {
				UmsAgent.onEvent(getContext(), "EVENT_MOMENT_MESSAGE_COMMENT_EXPOSURE");
			} else if (type == 3) {
				UmsAgent.onEvent(getContext(), "EVENT_MOMENT_MESSAGE_FORWARD_EXPOSURE");
			} else if (type == 5) {
				UmsAgent.onEvent(getContext(), "EVENT_MOMENT_MESSAGE_LAUD_EXPOSURE");
			}
		}
	}

	/**
	 * Each case acts only on the fragment's latest scene of that kind. The success path is errType
	 * 0 or 4 with errCode below 246; other results go to handleNetError, except for sync, which
	 * fails silently.
	 */
	@Override
	public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
		Logger.debug("end errType=%s,errCode=%s,errMsg=%s,scene=%s", errType, errCode, errMsg, scene);
		switch (scene.getCmdId()) {
			case 5128: {
				// The progress dialog is dismissed for any finished send scene, before the
				// ownership check.
				dismissProgressDialog();
				if (sendMsgRequest == scene) {
					if ((errType == 0 || errType == 4) && errCode < 246) {
						LZCommonBusinessPtlbuf.ResponseSendTrendMsg response = ((SendTrendMsgResponse) sendMsgRequest
								.reqResp.getResponse()).pbResp;
						if (response.hasRcode()) {
							// Rcode 0 clears and hides the reply UI with a success toast. Rcode 1
							// hides it and shows the server message only if one is present; other
							// codes do nothing.
							switch (response.getRcode()) {
								case 0: {
									mTrendEmojiMsgEditor.clear();
									hideSoftKeyboard();
									mReplyTrendLayout.setVisibility(View.GONE);
									mTrendEmojiMsgEditor.setVisibility(View.GONE);
									((BaseActivity) getActivity()).toastError(getResources().getString(R.string.program_comments_send_success));
									break;
								}
								case 1:
									if (response.hasMsg()) {
										mReplyTrendLayout.setVisibility(View.GONE);
										mTrendEmojiMsgEditor.setVisibility(View.GONE);
										((BaseActivity) getActivity()).toastShortError(response.getMsg());
									}
									break;
								default:
									break;
							}
						}
					} else {
						handleNetError(errType, errCode, errMsg, scene);
					}
				}
				break;
			}
			// Each returned property is applied to matching cards in the list.
			case 5121: {
				if (syncRequest == scene) {
					if ((errType == 0 || errType == 4) && errCode < 246) {
						LZCommonBusinessPtlbuf.ResponseSyncTrends response = ((SyncTrendsResponse) ((SyncTrendsScene) scene).reqResp
								.getResponse()).pbResp;
						if (response != null && response.hasRcode()) {
							switch (response.getRcode()) {
								case 0: {
									List<LZModelsPtlbuf.trendProperty> trendList = response.getPropertiesList();
									for (LZModelsPtlbuf.trendProperty property : trendList) {
										applyTrendProperty(property);
									}
									break;
								}
								default:
									break;
							}
						}
					}
				}
				break;
			}
			// Rcode 0 updates last-page state when the flag is present and rebuilds the list from
			// storage; rcode 1 rebuilds without touching last-page.
			case 5125: {
				if (scene == trendMessagesRequest) {
					if ((errType == 0 || errType == 4) && errCode < 246) {
						LZCommonBusinessPtlbuf.ResponseTrendMessages response = ((TrendMessagesResponse) trendMessagesRequest.reqResp
								.getResponse()).pbResp;
						if (response != null && response.hasRcode()) {
							switch (response.getRcode()) {
								case 0: {
									if (response.hasIsLastPage()) {
										lastPage = response.getIsLastPage() == 1;
										mSwipeRefreshLoadRecyclerLayout.setIsLastPage(lastPage);
									}
									refreshList(true, false);
									break;
								}
								case 1: {
									refreshList(true, false);
									break;
								}
								default:
									break;
							}
						}
					} else {
						handleNetError(errType, errCode, errMsg, scene);
					}
					// Runs for any outcome of the tracked request, so the spinner stops and
					// loading clears on errors too.
					if (mSwipeRefreshLoadRecyclerLayout != null) {
						mSwipeRefreshLoadRecyclerLayout.finishLoading();
					}
					loading = false;
				}
				break;
			}
			// Any non-null response first goes to the prompt helper. Then, on rcode 0, a toast is
			// shown for operation 1 or 2, a notification is posted when the trend id is positive,
			// and the selected card is synced again.
			case 5130: {
				if (likeRequest == scene) {
					if ((errType == 0 || errType == 4) && errCode < 246) {
						LZCommonBusinessPtlbuf.ResponseLikeTrend response = ((LikeTrendResponse) likeRequest.reqResp
								.getResponse()).pbResp;
						LikeTrendRequest rr = (LikeTrendRequest) likeRequest.reqResp.getRequest();
						if (response != null) {
							PromptUtil.getInstance().showPrompt(
									response.getRcode(),
									response.getPrompt(), getActivity());
						}
						if (response != null && response.hasRcode()) {
							switch (response.getRcode()) {
								case 0: {
									if (rr.operation == 1) {
										ToastUtils.showToast(getContext(), getString(R.string.laud_success));
									} else if (rr.operation == 2) {
										ToastUtils.showShortToast(getContext(), getString(R.string.unlaud_success));
									}
									if (rr.trendId > 0) {
										CylaVikCore.getNotificationCenter().postNotification(TrendCacheItem.notificationKey(rr.trendId));
									}
									requestSyncSelectedTrend();
									break;
								}
								case 1:
									if (response.hasMsg()) {
										ToastUtils.showShortToast(getContext(), response.getMsg());
									}
									break;
								default:
									break;
							}
						}
					} else {
						handleNetError(errType, errCode, errMsg, scene);
					}
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Syncs only selectedTrend, as a one-element list; nothing is sent when no card was chosen.
	 */
	private void requestSyncSelectedTrend() {
		if (selectedTrend != null) {
			List<Long> idList = new ArrayList<>();
			idList.add(selectedTrend.id);
			syncRequest = ConversationManager.getInstance().syncTrends(fromMessage, idList);
		}
	}

	/**
	 * Always asks ToastUtils to show the error.
	 */
	protected void handleNetError(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
		handleNetErrorDetail(errType, true, errCode, errMsg, scene);
	}

	protected void handleNetErrorDetail(int errType, boolean showError, int errCode, String errMsg,
			ITNetSceneBase scene) {
		ToastUtils.showNetError(getContext(), showError, errType, errCode, errMsg, scene);
	}

	/**
	 * Scans the cards under itemsLock for the property's trend id and skips message rows.
	 */
	private void applyTrendProperty(LZModelsPtlbuf.trendProperty property) {
		long trendId = property.getTrendId();
		synchronized (itemsLock) {
			int size = items.size();
			for (int i = 0; i < size; ++i) {
				Item item = items.get(i);
				TrendCacheItem trend = asSimpleTrend(item);
				if (trend == null) {
					continue;
				}
				if (trend.id == trendId) {
					boolean shouldUpdate = false;
					TrendProperty trendProperty = new TrendProperty(property);
					// States -2 and -1 remove the card. The loop must break there, because size
					// was read before the removal and later indices have shifted.
					if (trendProperty.state == -2 || trendProperty.state == -1) {
						items.remove(i);
						adapter.notifyItemRemoved(i);
						break;
					}
					// The card is redrawn only when state, a count or flag changed, or when images
					// were updated below.
					if (trend.state != trendProperty.state ||
							trend.commentCount != trendProperty.commentCount ||
							trend.likeCount != trendProperty.likeCount ||
							trend.shareCount != trendProperty.shareCount ||
							trend.flag != trendProperty.flag) {
						shouldUpdate = true;
					}
					trend.state = trendProperty.state;
					trend.commentCount = trendProperty.commentCount;
					trend.likeCount = trendProperty.likeCount;
					trend.shareCount = trendProperty.shareCount;
					trend.flag = trendProperty.flag;
					// When the property lists image states and the card has images, every image
					// state is refreshed and the card is always redrawn.
					if (property.getImagePropertiesCount() > 0 && trend.images != null && !trend.images.isEmpty()) {
						for (DetailImage image : trend.images) {
							image.state = trendProperty.getImageState(image.imageId, image.state);
							shouldUpdate = true;
						}
					}
					if (shouldUpdate) {
						adapter.notifyItemChanged(i);
					}
				}
			}
		}
	}

	/**
	 * Fills the reply hint with the comment author's name when there is an author, and clears the
	 * current text either way.
	 */
	private void showReplyHint(TrendComment item) {
		if (item != null) {
			try {
				if (item.user != null) {
					mTrendEmojiMsgEditor
							.setHintText(String.format(getResources().getString(R.string.comments_default_reply_content),
							                           item.user.name));
				}
				mTrendEmojiMsgEditor.setContent("", true);
			} catch (Exception e) {
				Logger.error(e);
			}
		}
	}

	/**
	 * Reset, then remove, then add, so the listener is attached once and starts from a fresh
	 * baseline before the keyboard opens.
	 */
	public void showInputForReply(EditText editText) {
		keyboardListener.reset();
		removeKeyboardListener();
		mTrendEmojiMsgEditor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
		getBaseActivity().showSoftKeyboard(editText);
		mTrendEmojiMsgEditor.setVisibility(View.VISIBLE);
		mTrendEmojiMsgEditor.requestInputFocus();
	}

	/**
	 * Private and not assigned anywhere in this class, so it is always passed as false to detail,
	 * sync and forward calls.
	 */
	private boolean fromMessage = false;

	/**
	 * Returns null for TrendMessage rows, so callers handle only cards.
	 */
	protected TrendCacheItem asSimpleTrend(Item item) {
		if (item instanceof TrendCacheItem) {
			return (TrendCacheItem) item;
		}
		return null;
	}

	/**
	 * The row is recorded before the login check. Type 1 opens an inline reply to the comment,
	 * type 3 only reports a click, and any other type opens the trend detail.
	 */
	@Override
	public void onItemClicked(int position, TrendMessage item) {
		try {
			Logger.debug("onItemClicked position=%s,trendMessage=%s", position, item);
			trendMessage = item;
			SessionDBHelper sessionDBHelper = LzSession.getUserHelper();
			if (!sessionDBHelper.isLoggedIn()) {
				goLogin();
			} else if (item != null) {
				// The reply goes to the comment's author and comment id, and the header names the
				// sender.
				if (item.type == 1) {
					EventReporter.reportTrendEvent(getContext(), "EVENT_MOMENT_MESSAGE_COMMENT_CLICK", item.trendId);
					if (item.comment != null) {
						SimpleUser user = item.comment.user;
						if (user != null) {
							TrendSession.getInstance().setToUserId(user.userId);
						}
						TrendSession.getInstance().setToCommentId(item.comment.id);
						showReplyHint(item.comment);
					}
					if (item.fromUser != null) {
						mReplyTrendFrom
								.setText(String.format(getString(R.string.trend_msg_trend_from), item.fromUser.name));
					}
					mReplyTrendLayout.setVisibility(View.VISIBLE);
					mTrendEmojiMsgEditor.setVisibility(View.VISIBLE);
					showInputForReply(mTrendEmojiMsgEditor.getEditText());
				} else if (item.type == 3) {
					TrendCacheItem cacheItem = item.trend;
					if (cacheItem != null) {
						EventReporter.reportTrendCardEvent(getContext(), "EVENT_MOMENT_TWEETS_CLICK", cacheItem.id,
						                cacheItem.isOriginal() ? 0 : 1, 4, cacheItem.reportData);
					}
				} else {
					startActivity(TrendInfoActivity.intentFor(getActivity(), true, sessionDBHelper.getSessionUid(), item.trendId, true));
					EventReporter.reportTrendEvent(getContext(), "EVENT_MOMENT_MESSAGE_LAUD_CLICK", item.trendId);
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	@Override
	public void onItemLongClicked(int position, TrendMessage item) {
		Logger.debug("onItemLongClicked position=%s,trendMessage=%s", position, item);
	}

	/**
	 * With zero comments, an inline top-level comment opens on this card, and replyScrollY becomes
	 * card top plus height plus 8 dp. Example: top 900, height 600 and 24 px give 1524. Otherwise
	 * the trend detail opens.
	 */
	@Override
	public void onCommentClicked(int position, TrendCacheItem item) {
		if (item == null) {
			return;
		}
		try {
			Logger.debug("onCommentClicked position=%s,simpleTrend=%s", position, item);
			if (item.commentCount == 0) {
				EventReporter.reportTrendSourceEvent(getContext(), "EVENT_MOMENT_COMMENT", item.id, 4);
				selectedTrend = item;
				TrendSession.getInstance().setToUserId(0);
				TrendSession.getInstance().setToCommentId(0);
				mTrendEmojiMsgEditor.setVisibility(View.VISIBLE);
				showInputForReply(mTrendEmojiMsgEditor.getEditText());
				if (position >= 0) {
					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
					View itemView = layoutManager.findViewByPosition(position);
					if (itemView != null) {
						int[] pos = new int[2];
						itemView.getLocationOnScreen(pos);
						int top = pos[1];
						replyScrollY = top + itemView.getHeight() + DensityUtils.dpToPx(getContext(), 8f);
					}
				}
			} else {
				EventReporter.reportTrendSourceEvent(getContext(), "EVENT_MOMENT_COMMENT", item.id, 4);
				hideSoftKeyboard();
				startActivity(TrendInfoActivity.intentFor(getContext(), fromMessage, TrendSession.getInstance().getUserId(), item.id, true));
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * selectedTrend is set even when the user is logged out or a like is already running. A new
	 * like is sent only when no earlier one is unfinished.
	 */
	@Override
	public void onLikeClicked(int operation, TrendCacheItem item) {
		Logger.debug("onLikeClicked operation=%s,simpleTrend=%s", operation, item);
		if (item == null) {
			return;
		}
		try {
			selectedTrend = item;
			EventReporter.reportLaudEvent(getContext(), "EVENT_MOMENT_LAUD", item.id, operation, 4);
			if (!LzSession.getUserHelper().isLoggedIn()) {
				goLogin();
			} else if (likeRequest == null || likeRequest.isFinished()) {
				likeRequest = ConversationManager.getInstance().likeTrend(getBaseActivity(), operation, item.id);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Forwarding is refused with a dialog when the original trend has state -2 or -1. Otherwise it
	 * starts for a result with request code 74.
	 */
	@Override
	public void onForwardClicked(int position, TrendCacheItem simpleTrend) {
		if (simpleTrend == null) {
			return;
		}
		Logger.debug("onForwardClicked position=%s,simpleTrend=%s", position, simpleTrend);
		if (simpleTrend.origin != null && (simpleTrend.origin.state == -2 || simpleTrend.origin.state == -1)) {
			showDialog(getResources().getString(R.string.tips),
			  getResources().getString(R.string.trend_deleted_can_not_forward));
			return;
		}
		hideSoftKeyboard();
		getActivity()
				.startActivityForResult(ForwardTrendActivity.intentFor(getContext(), fromMessage, simpleTrend.id), 74);
		EventReporter.reportForwardEvent(getContext(), "EVENT_MOMENT_FORWARD", simpleTrend.id, 4);
	}

	/**
	 * Only cards with a positive id open the detail, which goes to the card author's page.
	 */
	@Override
	public void onItemClicked(int position, TrendCacheItem simpleTrend) {
		if (simpleTrend != null && simpleTrend.id > 0) {
			EventReporter.reportTrendCardEvent(getContext(), "EVENT_MOMENT_TWEETS_CLICK", simpleTrend.id, 0, 4,
			                simpleTrend.reportData);
			hideSoftKeyboard();
			getActivity()
					.startActivity(TrendInfoActivity.intentFor(getContext(), fromMessage, simpleTrend.user.userId,
					                                           simpleTrend.id, false));
		}
	}

	/**
	 * Cards with state -2 or -1 ignore clicks on the origin.
	 */
	@Override
	public void onOriginClick(int position, TrendCacheItem simpleTrend) {
		if (simpleTrend.state == -2 || simpleTrend.state == -1) {
			return;
		}
		getActivity().startActivity(TrendInfoActivity.intentFor(getContext(), fromMessage, simpleTrend.user.userId,
		                                                        simpleTrend.id,
		                                                        false));
	}

	/**
	 * Base with no-op reset, so showInputForReply can reset the anonymous subclass that tracks
	 * keyboard height.
	 */
	class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		@Override
		public void onGlobalLayout() {
		}

		public void reset() {
		}
	}

	/**
	 * 上报曝光并同步数据
	 */
	final void reportExposedTrends() {
		try {
			synchronized (itemsLock) {
				if (layoutManager == null) {
					return;
				}
				// Walks the visible cards, reports each new id once as exposed, and collects the
				// distinct ids to sync.
				List<Long> trendIds = new ArrayList<>();
				int position1 = layoutManager.findFirstVisibleItemPosition();
				int position2 = layoutManager.findLastVisibleItemPosition();
				// The visible range is clamped to the list. A negative first position becomes 0,
				// and a last position before the first becomes 0. Example: first=3 and last=2
				// give the range 3..0, so the loop does not run.
				position1 = position1 > 0 ? position1 : 0;
				position2 = position2 >= position1 ? position2 : 0;
				int fp = position1;
				// Also clamps to the last index of items; an empty list gives -1, so the loop is
				// skipped.
				int lp = Math.min(position2, items.size() - 1);
				Logger.debug("updateTrendProperty firstPosition=%s,lastPosition=%s", fp, lp);
				for (int i = fp; i <= lp; ++i) {
					Item item = items.get(i);
					TrendCacheItem c = asSimpleTrend(item);
					long trendId = 0;
					if (c != null) {
						trendId = c.id;
						// 上报曝光
						if (!exposedTrendIds.contains(trendId)) {
							exposedTrendIds.add(trendId);
							EventReporter.reportTrendCardEvent(getContext(), "EVENT_MOMENT_TWEETS_EXPOSURE", c.id, c.isOriginal() ? 0 : 1, 4,
							                c.reportData);
						}
					}
					// Message rows leave trendId at 0, so only cards are synced.
					if (trendId > 0 && !trendIds.contains(trendId)) {
						trendIds.add(trendId);
					}
				}
				// 同步数据
				requestSyncTrends(trendIds);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * An empty or null id list sends no request.
	 */
	private void requestSyncTrends(List<Long> trendIds) {
		if (trendIds == null || trendIds.isEmpty()) {
			return;
		}
		syncRequest = ConversationManager.getInstance().syncTrends(fromMessage, trendIds);
	}

	/**
	 * Does nothing when the host is not a NeedLoginOrRegisterActivity.
	 */
	private void goLogin() {
		if (getActivity() instanceof NeedLoginOrRegisterActivity) {
			((NeedLoginOrRegisterActivity) getActivity()).intentForLogin();
		}
	}

	/**
	 * Same as the first load: reload from storage, then auto refresh.
	 */
	public void refresh() {
		refreshList(true, true);
	}

	/**
	 * Runs on the main thread and syncs just the event's trend; the result is applied by the sync
	 * case in end().
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefresh(TrendRefreshEvent event) {
		syncRequest = ConversationManager.getInstance()
				.syncTrends(fromMessage, Collections.singletonList(event.trendId));
	}
}
