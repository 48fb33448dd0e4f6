/*
 * Shows an audio warning screen with two choices: the card option returns RESULT_OK to the caller,
 * while the headset option closes it with the default result.
 */
package com.rennobex.mobile.ui.audio

import android.content.Intent
import android.os.Bundle
import com.rennobex.mobile.common.base.BaseActivity
import com.rennobex.mobile.databinding.ActivityAudioWarningBinding
import com.rennobex.mobile.ext.singleClick
import com.rennobex.smartcard.client.SmartCardConstants

class AudioWarningActivity : BaseActivity() {
    private val binding by lazy { ActivityAudioWarningBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.audioCard.singleClick {
            setResult(RESULT_OK)
            finish()
        }
        binding.audioHeadset.singleClick {
            // Finishing without setResult leaves the caller a canceled result.
            finish()
        }
    }

    override fun onTerminalStatusChange(
        terminal: SmartCardConstants.TerminalModel,
        reader: SmartCardConstants.ReaderModel?,
        status: Int,
        intent: Intent
    ) {
        // Closes, again with the default result, when the terminal reports it was unplugged.
        if (status == SmartCardConstants.TERMINAL_STATUS_PLUGOUT) {
            finish()
        }
    }
}
