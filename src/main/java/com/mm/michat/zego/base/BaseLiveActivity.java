package com.mm.michat.zego.base;

public abstract class BaseLiveActivity extends AbsBaseLiveActivity {
}
