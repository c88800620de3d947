/*
 * Audio player states, each listing in bindStates() the states it may move to next; editing a list
 * changes which transitions are accepted.
 */
package com.zentezo.walrus.pag.audio.mediaplayer

import com.zentezo.walrus.common.state.StateEnum

enum class AudioState : StateEnum {

    Default {
        override fun bindStates(): Array<StateEnum> {
            // Listing itself lets a Default-to-Default move succeed.
            return arrayOf(this, Preparing, Stopped, Destroyed)
        }
    },
    /**
     * No state lists DataSetted as a target, so it can only be a starting state.
     */
    DataSetted {
        override fun bindStates(): Array<StateEnum> {
            return arrayOf(Default, Preparing, Stopped, Destroyed)
        }
    },
    Preparing {
        override fun bindStates(): Array<StateEnum> {
            return arrayOf(Prepared, PreparePlay, Stopped, Destroyed)
        }
    },
    Prepared {
        override fun bindStates(): Array<StateEnum> {
            return arrayOf(Playing, Stopped, Destroyed)
        }
    },
    PreparePlay {
        override fun bindStates(): Array<StateEnum> {
            return arrayOf(Playing, Stopped, Destroyed)
        }
    },
    Playing {
        override fun bindStates(): Array<StateEnum> {
            return arrayOf(Stopped, Destroyed)
        }
    },
    Stopped {
        override fun bindStates(): Array<StateEnum> {
            // Stopped may repeat itself or reset to Default.
            return arrayOf(this, Default, Destroyed)
        }
    },
    Destroyed {
        override fun bindStates(): Array<StateEnum> {
            // Empty, so Destroyed is terminal and every later move from it fails.
            return arrayOf()
        }
    },
}
