/*
 * Renders the recently-entered-rooms privacy screen in Compose: a header, a pull-to-refresh
 * container and a lazy list of room rows, all driven by the view model's uiState flow. The top
 * composable collects that state and passes it down. The content composable chooses between
 * drawing nothing, an empty view or the list. Each row draws one UserPrivacyRecentlyEnterRoomBean
 * and calls back into the view model to open a room. The refresh layout instance is shared with
 * the caller through srlRefresh, and every refresh goes through
 * viewModel.requestVisitedRoomList(true).
 */
package com.zentezo.zalnera.user.setting.privacy.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyRecentlyEnterRoomBean
import com.zentezo.zalnera.user.setting.privacy.mvvm.compose.uistate.UserPrivacyRecentlyEnterRoomListUIState
import com.zentezo.zalnera.user.setting.privacy.mvvm.viewmodel.UserPrivacyRecentlyEnterRoomComposeViewModel
import com.zalnera.common.utils.NumberUtil
import com.zalnera.compose.ext.getColor
import com.zalnera.compose.ext.getString
import com.zalnera.compose.ext.noIndicationClickable
import com.zalnera.compose.ext.parseColor
import com.zalnera.compose.ext.toDp
import com.zalnera.compose.widget.ComposeCommonEffectWalrusView
import com.zalnera.compose.widget.ComposeEmptyView
import com.zalnera.compose.widget.ComposeHeader
import com.zalnera.compose.widget.ComposeSmartRefreshLayout
import com.zalnera.compose.widget.GlideImage
import com.zalnera.compose.widget.IconFontTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil

/**
 * Hosts the whole screen. uiState is read with collectAsStateWithLifecycle, so the flow is
 * collected only while the lifecycle is at least STARTED, and each new state recomposes the
 * content below.
 */
@Composable
internal fun UserPrivacyRecentlyEnterRoomComposeView(
    viewModel: UserPrivacyRecentlyEnterRoomComposeViewModel,
    srlRefresh: MutableState<SmartRefreshLayout?>
) {
    MethodTracer.i(34113)
    //collect viewState
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The status bar height is converted with toDp and used as top padding, so the header starts
    // below the status bar on a white background.
    val systemBarHeight = CommonStatusBarUtil.getStatusBarHeight(LocalContext.current)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(top = systemBarHeight.toDp()),
        contentAlignment = Alignment.TopStart
    ) {
        // The refresh layout inside this column allows pull-to-refresh but not load-more, and each
        // pull calls requestVisitedRoomList(true). onUpdate hands the layout to the caller through
        // srlRefresh and calls autoRefresh on it, which starts a refresh without the user pulling.
        // The receiver of the content lambda is passed on as the LazyListState, so the list's
        // scroll state comes from the refresh layout's content scope.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 自定义导航栏
            ComposeHeader(getString(R.string.user_privacy_recently_enter_room))
            // 刷新控件
            ComposeSmartRefreshLayout(
                enableRefresh = true,
                enableLoadMore = false,
                onRefresh = {
                    viewModel.requestVisitedRoomList(true)
                },
                onUpdate = {
                    srlRefresh.value = it
                    it?.autoRefresh()
                }
            ) {
                //主内容区域
                UserPrivacyRecentlyEnterRoomContent(uiState, this, viewModel)
            }
        }
    }
    MethodTracer.o(34113)
}

/**
 * 最近进入内容
 */
@Composable
internal fun UserPrivacyRecentlyEnterRoomContent(
    uiState: UserPrivacyRecentlyEnterRoomListUIState,
    lazyList: LazyListState,
    viewModel: UserPrivacyRecentlyEnterRoomComposeViewModel
) {
    MethodTracer.i(34114)
    // A null enterRooms renders nothing at all, neither the empty view nor the list. Only a
    // non-null but empty list shows ComposeEmptyView with its hint text.
    uiState.enterRooms?.let { roomList ->
        if (roomList.isEmpty()) {
            ComposeEmptyView(
                1, hintText = "暂无内容"
            )
        } else {
            LazyColumn(state = lazyList) {
                // Keys join liveId and njNickName with an underscore. For example, liveId 42 and
                // name Ann give 42_Ann, and a null liveId gives null_Ann. LazyColumn requires
                // unique keys, so no two beans in one list may share both values.
                items(count = roomList.size, key = {
                    val roomBean = roomList[it]
                    "${roomBean.liveId}_${roomBean.njNickName}"
                }) {
                    UserPrivacyRecentlyEnterRoomItem(roomList[it], viewModel)
                }
            }
        }
    }
    MethodTracer.o(34114)
}

@Composable
internal fun UserPrivacyRecentlyEnterRoomItem(
    roomBean: UserPrivacyRecentlyEnterRoomBean,
    viewModel: UserPrivacyRecentlyEnterRoomComposeViewModel
) {
    MethodTracer.i(34115)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noIndicationClickable {
                // A tap opens the room only when liveState is 1 and liveId is positive. A null
                // liveId counts as 0, so a row with liveState 1 but no id does nothing when
                // tapped.
                if (roomBean.liveState == 1) {
                    if ((roomBean.liveId ?: 0) > 0) {
                        viewModel.jumpToRoom(roomBean.liveId ?: 0)
                    }
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                GlideImage(roomBean.njAvatar, "")
            }
            // weight(1f) gives the name column all the width left after the 60dp avatar and the
            // live indicator on the right. Long names therefore wrap inside this column instead of
            // pushing the indicator out of the row.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, end = 16.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = roomBean.njNickName ?: "",
                    fontSize = 14.sp,
                    color = R.color.nb_black.getColor,
                    fontWeight = FontWeight.Bold,
                )
                // The streak line appears only for a positive continueDay, so zero or negative
                // values hide it.
                if (roomBean.continueDay > 0) {
                    Row(
                        modifier = Modifier.padding(top = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.user_icon_recently_enter_room),
                            contentDescription = null
                        )
                        Text(
                            text = buildAnnotatedString {
                                append("连续进房")
                                // Only the day count gets bold weight and continueTextColor. For
                                // continueDay 5, the line reads the prefix, then a bold 5, then
                                // the suffix. nb_black_50 is passed to parseColor as defaultColor,
                                // which is the same color as the plain parts of the text.
                                withStyle(
                                    style = SpanStyle(
                                        color = roomBean.continueTextColor.parseColor(
                                            defaultColor = R.color.nb_black_50.getColor
                                        ),
                                        fontWeight = FontWeight.Bold
                                    )
                                ) { append(roomBean.continueDay.toString()) }
                                append("天")
                            },
                            modifier = Modifier.padding(start = 1.dp),
                            fontSize = 10.sp,
                            color = R.color.nb_black_50.getColor
                        )
                    }
                }
                roomBean.footnote?.let {
                    // The category pill shows only when footnote is non-null and its categoryName
                    // is neither null nor empty, and a 12dp gap comes before it. Its background
                    // parses bgColor with no default, while the text color passes White as its
                    // default.
                    if (!it.categoryName.isNullOrEmpty()) {
                        Spacer(Modifier.height(12.dp))
                        Box(
                            modifier = Modifier.background(
                                it.bgColor.parseColor(),
                                RoundedCornerShape(35.dp)
                            ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = it.categoryName ?: "",
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                                color = it.color.parseColor(
                                    defaultColor = Color.White
                                ),
                                fontSize = 10.sp,
                            )
                        }
                    }
                }
            }
            // The live indicator uses the same liveState == 1 check as the tap handler. Rows
            // showing it are the only ones a tap can open, and among those only rows with a
            // positive liveId actually do.
            if (roomBean.liveState == 1) {
                ComposeCommonEffectWalrusView(
                    modifier = Modifier.size(12.dp),
                    info = CommonEffectInfo(
                        "assets://svga/user_live_state.svga",
                        3
                    )
                )
                // A null heat is formatted as 0.
                IconFontTextView(
                    modifier = Modifier.padding(start = 2.dp),
                    iconChar = NumberUtil.heatFormat(roomBean.heat ?: 0, 1, 1000, 1000),
                    fontSize = 10.sp,
                    color = R.color.nb_black_30.getColor,
                )
            }
        }
        // The divider sits inside the clickable column under every row, inset 16dp on both sides,
        // so taps on it count for that row.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(1.dp),
            color = R.color.nb_black_3.getColor,
        )
    }
    MethodTracer.o(34115)
}
