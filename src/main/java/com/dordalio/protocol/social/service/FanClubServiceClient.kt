/*
 * Provides a FanClubService client on top of ITClient that adds no calls of its own. The activity
 * form reuses one client per activity, while the fragment form builds a new one on each call.
 */
package com.dordalio.protocol.social.service

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zentezo.itnet.lthrift.ITClient

public class FanClubServiceClient(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager),
    FanClubService {
  public companion object {
    // One client per context, created on first use.
    private fun getInstance(context: Context?, manager: FragmentManager): FanClubServiceClient {
      // Looks up the map before and again inside the lock, so concurrent first calls for one
      // activity store a single client.
      return (clientMap.get(context) ?: synchronized(FanClubServiceClient::class.java) {
        clientMap.get(context) ?: FanClubServiceClient(manager).also {
          clientMap[context] = it
        }
      }) as FanClubServiceClient
    }

    @JvmStatic
    public fun with(fragmentActivity: FragmentActivity): FanClubServiceClient = getInstance(fragmentActivity, fragmentActivity.getSupportFragmentManager())

    @JvmStatic
    public fun with(fragment: Fragment): FanClubServiceClient = FanClubServiceClient(fragment.childFragmentManager)
  }
}
