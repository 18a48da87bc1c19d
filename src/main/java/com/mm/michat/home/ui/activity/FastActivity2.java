package com.mm.michat.home.ui.activity;

/**
 * The second quick top-up page. CallInterceptManager only names it (as a pay page in front of
 * which incoming calls are held back); nothing in the tree opens it. It is the same screen as
 * FastActivity.
 */
public class FastActivity2 extends FastActivity {
}
