/*
 * Empty activity whose behavior all comes from MichatBaseActivity.
 */
package com.faceunity.ui;

import com.mm.michat.common.base.MichatBaseActivity;

public class VideoEditActivity extends MichatBaseActivity {

}
