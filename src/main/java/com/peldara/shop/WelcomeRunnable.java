/*
 * Runnable that calls openNextPage on the Welcome_ screen it was given when it runs.
 */
package com.peldara.shop;

/**
 * 欢迎界面结束后打开主界面
 */
final class WelcomeRunnable implements Runnable {

    final Welcome_ owner;

    WelcomeRunnable(Welcome_ welcome_) {
        owner = welcome_;
    }

    @Override
    public final void run() {
        owner.openNextPage();
    }
}
