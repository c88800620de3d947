/*
 * Plays an emotion animation in a seat. playEmotion looks the emotion up by id, sizes the SVGA
 * view, takes the parsed animation from a shared cache or parses and caches it, then posts
 * startAnimation after 100 ms. When playback finishes, setStopImage shows a still frame picked by
 * the requested loops value and posts hideRunnable, which hides the view 3 s later and calls the
 * listener's emotionFinish. The emotionId field marks the latest request, so late parse results
 * and finish events for older emotions are dropped. The two runnable fields let a newer request,
 * or a finishing Activity, cancel pending posts.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.svga.SvgaCache;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.managers.EmotionManager;
import com.dorvinia.cylavik.livebusiness.common.models.bean.EmotionPlayParam;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.dorvinia.cylavik.livebusiness.common.utils.EmotionUtils;
import com.dorvinia.cylavik.lzlogan.LoganLogger;
import com.dorvinia.cylavik.sdk.platformtools.LogUtil;

/**
 * 主播表情
 */
public class FunSeatItemEmotionView extends LinearLayout implements ICustomLayout {

  /**
   * Base edge in pixels passed to EmotionUtils.calculateSize when the view's size is derived from
   * the emotion's own width and height.
   */
  private static final int iconSizePx = DensityUtils.dpToPx(16.0F);

  private SVGAParser svgaParser;
  /**
   * Pending delayed start, kept so that a newer request can remove it before posting its own.
   */
  private Runnable startRunnable;
  /**
   * Pending 3 s hide-and-notify task; it is removed when a new animation starts or a new stop
   * frame is set.
   */
  private Runnable hideRunnable;
  /**
   * Id of the latest emotion accepted by playEmotion; async parse results and setStopImage compare
   * against it to ignore older requests.
   */
  private long emotionId;
  /**
   * Notified by hideRunnable when set; may stay null.
   */
  private emotionListener listener;
  @BindView(R.id.svga_imageview)
  SVGAImageView mLiveSvgaImageView;

  public FunSeatItemEmotionView(Context context) {
    this(context, null);
  }

  public FunSeatItemEmotionView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FunSeatItemEmotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public FunSeatItemEmotionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr);
  }

  /**
   * 播放表情的动画
   */
  public void playEmotion(EmotionPlayParam param) {
    // A null param, or an id that EmotionManager does not know, does nothing and leaves emotionId
    // and the view unchanged.
    if (param != null) {
      long emotionId = param.emotionId;
      LiveEmotion emotion = EmotionManager.getInstance().getEmotion(emotionId);
      if (emotion != null) {
        // Recorded before any async work, so a slower parse for an earlier emotion sees a
        // different id and returns without starting.
        this.emotionId = emotionId;

        //设置显示的svga的尺寸
        setSvgaParam(emotion);

        // Created on first use and reused for later loads.
        if (svgaParser == null) {
          svgaParser = new SVGAParser(getContext());
        }
        // 缓存取出
        SVGAVideoEntity item = loadCachedSvgaItem(emotion);
        if (item != null) {
          // Cancels an earlier start that has not run yet, so only the newest request plays. With
          // no handler (view not attached), nothing is posted and the animation never starts.
          if (getHandler() != null && startRunnable != null) {
            getHandler().removeCallbacks(startRunnable);
          }
          if (getHandler() != null) {
            startRunnable = new Runnable() {
              @Override
              public void run() {
                startAnimation(param, item);
              }
            };
            getHandler().postDelayed(startRunnable, 100);
          }
        } else {
          // On a cache miss the animation is parsed through EmotionUtils. The result is cached
          // even when a newer request has since replaced it, so a later request for the same
          // emotion finds it in the cache.
          EmotionUtils.loadSvga(svgaParser, emotion, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
              // 缓存存入
              cacheSvgaItem(emotion, videoItem);
              // The field is compared with the local id captured for this request; a mismatch
              // means another emotion was requested meanwhile.
              if (FunSeatItemEmotionView.this.emotionId != emotionId) {
                return;
              }
              if (getHandler() != null && startRunnable != null) {
                getHandler().removeCallbacks(startRunnable);
              }
              if (getHandler() != null) {
                startRunnable = new Runnable() {
                  @Override
                  public void run() {
                    startAnimation(param, videoItem);
                  }
                };
                getHandler().postDelayed(startRunnable, 100);
              }
            }

            @Override
            public void onError() {
            }
          });
        }
      }
    }
  }

  /**
   * The cache key is the EmotionUtils.getCachePath result when localId is positive, otherwise the
   * remote url if hasRemoteUrl holds and url is non-empty. Every other case returns null, which
   * playEmotion treats as a miss. For example, localId 0 with no remote url is reparsed on each
   * request.
   */
  private SVGAVideoEntity loadCachedSvgaItem(LiveEmotion emotion) {
    if (emotion != null) {
      if (emotion.localId > 0) {
        String cachePath = EmotionUtils.getCachePath(emotion.localId);
        if (!TextUtils.isEmpty(cachePath)) {
          return SvgaCache.getInstance().getItem(cachePath);
        }
      } else {
        if (emotion.hasRemoteUrl()) {
          if (!TextUtils.isEmpty(emotion.url)) {
            return SvgaCache.getInstance().getItem(emotion.url);
          }
        }
      }
    }
    return null;
  }

  /**
   * Uses the same key choice as loadCachedSvgaItem, so what is stored here is found there; when no
   * key applies, nothing is cached.
   */
  private void cacheSvgaItem(LiveEmotion emotion, SVGAVideoEntity item) {
    if (emotion != null) {
      if (emotion.localId > 0) {
        String cachePath = EmotionUtils.getCachePath(emotion.localId);
        if (!TextUtils.isEmpty(cachePath)) {
          SvgaCache.getInstance().putItem(cachePath, item);
        }
      } else {
        if (emotion.hasRemoteUrl()) {
          if (!TextUtils.isEmpty(emotion.url)) {
            SvgaCache.getInstance().putItem(emotion.url, item);
          }
        }
      }
    }
  }

  /**
   * 设置播放svga的尺寸
   */
  private void setSvgaParam(LiveEmotion emotion) {
    // Indexes 0 and 1 become width and height. The drawable is cleared so that a previous stop
    // frame is not shown while the new animation loads.
    int[] sizeArr = EmotionUtils.calculateSize(emotion.width, emotion.height, iconSizePx);
    mLiveSvgaImageView.setLayoutParams(new LayoutParams(sizeArr[0], sizeArr[1]));
    mLiveSvgaImageView.setVisibility(View.VISIBLE);
    mLiveSvgaImageView.setImageDrawable(null);
  }

  /**
   * 开始播放动画
   */
  private void startAnimation(final EmotionPlayParam param, SVGAVideoEntity item) {
    // The emotion is looked up again by id; if it is gone by the time the delayed start runs,
    // nothing plays.
    LiveEmotion emotion = EmotionManager.getInstance().getEmotion(param.emotionId);
    if (emotion != null) {
      mLiveSvgaImageView.clearAnimation();
      mLiveSvgaImageView.d();
      mLiveSvgaImageView.setVideoItem(item);
      mLiveSvgaImageView.setVisibility(View.VISIBLE);

      emotion.loops = 1;
      // A param loops of -1 plays the animation 10 times; any other value uses emotion.loops, just
      // set to 1, so it plays once.
      if (param.loops == -1) {
        mLiveSvgaImageView.setLoops(10);
      } else {
        mLiveSvgaImageView.setLoops(emotion.loops);
      }
      // Removes a hide still pending from the previous emotion, so it cannot hide this new
      // animation mid-play.
      if (getHandler() != null) {
        getHandler().removeCallbacks(hideRunnable);
      }
      mLiveSvgaImageView.b();
      LogUtil.debug("emotion - startAnimation");

      // Only onFinished acts, passing the same param to setStopImage; the other callbacks only
      // log.
      mLiveSvgaImageView.setCallback(new SVGACallback() {
        @Override
        public void onPause() {
          LogUtil.error("onPause ------------------------");
        }

        @Override
        public void onFinished() {
          LogUtil.error("onFinished ------------------------");
          setStopImage(param);
        }

        @Override
        public void onRepeat() {
          LogUtil.error(0 + "onRepeat ------------------------");
        }

        @Override
        public void onStep(int i, double v) {
          LogUtil.error("onStep------------------------ i " + i + " v " + v);
        }
      });
    }
  }

  private void setStopImage(EmotionPlayParam playParam) {
    if (playParam == null) {
      return;
    }
    // A finish event from an emotion that has since been replaced is ignored.
    if (emotionId != playParam.emotionId) {
      return;
    }
    long emotionId = playParam.emotionId;
    LiveEmotion emotion = EmotionManager.getInstance().getEmotion(emotionId);
    int loops = playParam.loops;
    // Negative loops, such as -1, skip both the stop frame and the hide, so emotionFinish is not
    // called for that play.
    if (emotion != null && loops >= 0) {
      // 2.加载动图
      int[] sizeArr = EmotionUtils.calculateSize(emotion.width, emotion.height, iconSizePx);
      ImageLoaderOptions.Builder options = new ImageLoaderOptions.Builder().centerCrop().dontAnimate().size(sizeArr[0], sizeArr[1]).placeholder(R.drawable.default_image);
      // 2.1 显示 loops 对应的帧图片
      if (loops < emotion.frameUrls.size()) {
        String imageUrl = emotion.frameUrls.get(loops);
        LZImageLoader.getInstance().displayImageWithoutChangeUrl(imageUrl, mLiveSvgaImageView, options.build());
      }

      // 3.延迟3s后
      if (getHandler() != null) {
        getHandler().removeCallbacks(hideRunnable);
      }
      // Hides the view and drops its image before telling the listener, so the seat is empty when
      // emotionFinish runs.
      hideRunnable = new Runnable() {
        @Override
        public void run() {
          // 3.1 释放资源
          if (mLiveSvgaImageView != null) {
            mLiveSvgaImageView.setVisibility(GONE);
            mLiveSvgaImageView.setImageDrawable(null);
          }
          // 3.2 通知完成
          if (listener != null) {
            listener.emotionFinish();
          }
        }
      };
      if (getHandler() != null) {
        // Without a handler nothing is posted, so the view stays visible and emotionFinish is
        // never called.
        getHandler().postDelayed(hideRunnable, 3 * 1000);
      }
    }
  }

  @Override
  public void init(Context context, AttributeSet attrs, int defStyleAttr) {
    // Binding must follow inflation, because the lookup searches the children just inflated into
    // this view.
    View.inflate(context, getLayoutId(), this);
    ButterKnife.bind(this);
    // The view fills its parent and centers the SVGA child.
    ViewGroup.LayoutParams params = generateDefaultLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    setLayoutParams(params);
    setGravity(Gravity.CENTER);
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_guest_emotion;
  }

  public void setEmotionListener(emotionListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Pending runnables and the SVGA callback are cleared only when the hosting Activity is
    // finishing; a plain detach leaves them queued. Any exception is logged, not thrown.
    try {
      if (getContext() != null && getContext() instanceof Activity) {
        Activity activity = (Activity) getContext();
        if (activity.isFinishing()) {
          LoganLogger.info((Object) "isFinishing onDetachedFromWindow....");
          if (getHandler() != null && startRunnable != null) {
            getHandler().removeCallbacks(startRunnable);
          }
          if (getHandler() != null && hideRunnable != null) {
            getHandler().removeCallbacks(hideRunnable);
          }
          if (mLiveSvgaImageView != null) {
            mLiveSvgaImageView.setCallback(null);
          }
        }
      }
    } catch (Exception e) {
      LoganLogger.error(e);
    }
  }

  /**
   * 回调监听
   */
  public interface emotionListener {
    /**
     * Called from hideRunnable on the view's handler after the view is hidden, about 3 s after the
     * stop frame.
     */
    void emotionFinish();
  }
}
