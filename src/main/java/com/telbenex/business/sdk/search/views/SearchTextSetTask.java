/*
 * Sets the input text from code, with isSettingText raised only while setText runs. After that it
 * places the cursor at the end; for example "abc" puts the selection at 3. The flag is cleared
 * before the selection moves, so the selection change happens with the flag already false.
 */
package com.telbenex.business.sdk.search.views;

final class SearchTextSetTask implements Runnable {

    final SearchController controller;
    final String text;

    SearchTextSetTask(SearchController controller, String text) {
        this.controller = controller;
        this.text = text;
    }

    @Override
    public final void run() {
        this.controller.isSettingText = true;
        this.controller.views.searchInput.setText(this.text);
        this.controller.isSettingText = false;
        this.controller.views.searchInput.setSelection(this.text.length());
    }
}
