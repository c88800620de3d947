/*
 * Builds a blocked-users settings screen in Jetpack Compose: a header sits above a pull-to-refresh
 * layout that wraps a lazy list of blocked users. The screen collects the view model's UI state
 * and hands it to the content composable, which renders one item view per user. Each item sends
 * taps back to the view model, either to open a user profile or to cancel the block. Refresh and
 * load-more both call requestUserBlackList, passing true or false. The shared MutableState
 * receives the refresh layout instance so that code outside this screen can reach it.
 */
package com.zentezo.zalnera.user.setting.main.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.setting.main.mvvm.compose.uistate.UserSettingMyBlackListUIState
import com.zentezo.zalnera.user.setting.main.mvvm.viewmodel.UserSettingMyBlackListComposeViewModel
import com.zalnera.compose.ext.getColor
import com.zalnera.compose.ext.getString
import com.zalnera.compose.ext.noIndicationClickable
import com.zalnera.compose.ext.toDp
import com.zalnera.compose.widget.ComposeEmptyView
import com.zalnera.compose.widget.ComposeGenderAgeView
import com.zalnera.compose.widget.ComposeHeader
import com.zalnera.compose.widget.ComposeSmartRefreshLayout
import com.zalnera.compose.widget.GlideImage
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil

@Composable
fun UserSettingMyBlackListContent(
    uiState: UserSettingMyBlackListUIState,
    lazyListState: LazyListState,
    viewModel: UserSettingMyBlackListComposeViewModel?,
) {
    // A null list renders nothing at all, while an empty list shows the empty view, so these two
    // states look different on screen.
    uiState.userList?.let { userList ->
        if (userList.isEmpty()) {
            ComposeEmptyView(1, hintText = getString(R.string.common_user_black_list_empty_tip))
        } else {
            LazyColumn(
                state = lazyListState,
            ) {
                // Items are keyed by userId, so Compose keeps each row's identity when the list is
                // refreshed or shrinks; LazyColumn fails at runtime if two entries share a userId.
                // A null contentType puts every row in one reuse pool.
                items(
                    count = userList.size,
                    key = { index -> userList[index].user.userId },
                    contentType = { null }
                ) { index ->
                    val userPlus = userList[index]
                    UserSettingMyBlackListItemView(
                        userPlus = userPlus,
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}

@Composable
fun UserSettingMyBlackListItemView(
    userPlus: PPUserPlus,
    viewModel: UserSettingMyBlackListComposeViewModel?,
) {
    // Only top padding is set here; the space below each row comes from the divider's top padding
    // at the bottom of the column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The whole column, divider included, opens the profile on tap. The cancel button has its
        // own click handler. The viewModel is nullable so the preview can pass null, and then both
        // taps do nothing.
        Column(
            modifier = Modifier.noIndicationClickable(
                onClick = {
                    viewModel?.jumpUserProfilePage(userPlus.user.userId)
                }
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Null url and name fall back to empty strings, so GlideImage and Text never receive
            // null.
            val originUrl = userPlus.user.portrait.originUrl ?: ""
            val name = userPlus.user.name ?: ""
            // One color resource drives both the button border and its label so the two always
            // match.
            val borderColorRes = R.color.color_3dbeff
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    GlideImage(
                        originUrl,
                        ""
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // weight(1f) gives this column the width left between the 40dp avatar and the 72dp
                // button. Its fixed 40dp height matches the avatar, and the weighted spacer below
                // pushes the ID line to the bottom edge.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight with fill = false lets the name take only the width it needs and
                        // ellipsize once it is too long. This keeps the gender/age view right
                        // after the name and always visible.
                        Text(
                            text = name,
                            modifier = Modifier.weight(
                                1f,
                                fill = false
                            ),
                            fontSize = 14.sp,
                            color = Color.Black,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Spacer(
                            modifier = Modifier.width(8.dp)
                        )

                        ComposeGenderAgeView(
                            genderConfig = userPlus.user.genderConfig,
                            gender = userPlus.user.gender,
                            age = userPlus.userPlusExProperty.age,
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                    // The shown ID comes from waveband, not userId, and is joined after a
                    // full-width colon.
                    Text(
                        text = "ID：" + userPlus.waveband,
                        fontSize = 12.sp,
                        color = R.color.nb_black_30.getColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Spacer(
                    modifier = Modifier.width(
                        8.dp
                    )
                )
                // The 100dp corner radius is more than half the 28dp height, so the button draws
                // as a full pill.
                Box(
                    modifier = Modifier
                        .width(72.dp)
                        .height(28.dp)
                        .border(
                            width = 0.5.dp,
                            color = borderColorRes.getColor,
                            shape = RoundedCornerShape(100.dp)
                        )
                        .noIndicationClickable(
                            onClick = {
                                viewModel?.cancelPullBlack(userPlus.user.userId)
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = getString(R.string.common_user_cancel_pull_black),
                        color = borderColorRes.getColor,
                        fontSize = 12.sp
                    )
                }
            }
            // The start padding of 50dp is the 40dp avatar plus the 10dp spacer, so the divider
            // lines up with the name column.
            HorizontalDivider(
                modifier = Modifier
                    .padding(
                        start = 50.dp,
                        top = 16.dp
                    )
                    .height(1.dp),
                color = R.color.color_f0f3f5.getColor
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun UserSettingMyBlackListPagePreview() {
    // The item reads many fields through userPlus.user, so the preview gives it a fresh SimpleUser
    // to read.
    val userPlus = PPUserPlus().apply {
        this.user = SimpleUser()
    }
    UserSettingMyBlackListItemView(userPlus = userPlus, viewModel = null)
}


@Composable
fun UserSettingMyBlackListScreen(
    viewModel: UserSettingMyBlackListComposeViewModel,
    srlRefresh: MutableState<SmartRefreshLayout?>,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is active, and each new UI
    // state recomposes the content below.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The status bar height is converted with toDp into top padding, which moves the header below
    // the status bar area.
    val statusBarHeight = CommonStatusBarUtil.getStatusBarHeight(LocalContext.current)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(top = statusBarHeight.toDp()),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ComposeHeader(
                title = getString(R.string.user_setting_my_black_list_title)
            )
            // On refresh, load-more is turned back on before requestUserBlackList(true) is called.
            // Load-more calls requestUserBlackList(false). onUpdate stores the layout in
            // srlRefresh and calls autoRefresh, so the first load runs through the same refresh
            // path as a manual pull.
            ComposeSmartRefreshLayout(
                enableRefresh = true,
                onRefresh = { smartRefreshLayout ->
                    smartRefreshLayout.setEnableLoadMore(true)
                    viewModel.requestUserBlackList(true)
                },
                onLoadMore = {
                    viewModel.requestUserBlackList(false)
                },
                onUpdate = { smartRefreshLayout ->
                    srlRefresh.value = smartRefreshLayout
                    smartRefreshLayout?.autoRefresh()
                }
            ) {
                // The refresh layout's content scope is passed on as the LazyListState. This ties
                // the list's scroll position to the layout that wraps it.
                UserSettingMyBlackListContent(uiState.value, this, viewModel = viewModel)
            }
        }
    }
}
