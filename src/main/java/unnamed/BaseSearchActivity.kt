/*
 * Base screen whose title bar can switch into a search field above a vertical list. initViews sets
 * up the list, and initData then sets up the toolbar, shows the subclass's title, loads with an
 * empty query and wires the listeners. A private searching flag, set by openSearch and cleared
 * only by toggleSearch, decides what the back and search buttons do. Every edit of the search text
 * reaches onSearchQueryChanged wrapped in percent signs.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talmetec.followers.R
import com.talmetec.followers.utils.WrapContentLinearLayoutManager
import kotlinx.android.synthetic.main.a4.*

abstract class BaseSearchActivity : BaseActivity() {
    // True from openSearch until toggleSearch closes the field with empty text.
    private var searching = false

    protected abstract fun onSearchQueryChanged(query: String)
    protected abstract fun applyStatusBarTransparency(): Int
    protected abstract fun initToolbar()

    override fun initViews() {
        loadImageResource(btnBack, R.drawable.ct)
        loadImageResource(btnSearch, R.drawable.dt)
        rclUser.setHasFixedSize(true)
        rclUser.layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rclUser.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 1 is RecyclerView's dragging state, so the keyboard hides when the user
                // starts dragging the list.
                if (newState == 1) {
                    AppUtils.hideKeyboard(edtSearch)
                }
            }
        })
        AppUtils.disableChangeAnimations(rclUser)
    }

    override fun initData() {
        initToolbar()
        txtNameComponent.text = getString(applyStatusBarTransparency())
        // The first load passes "", while clearing typed text later passes "%%".
        onSearchQueryChanged("")
        bindListeners()
    }

    // Any value other than VISIBLE, such as GONE, results in INVISIBLE, and visibility is written
    // only when it differs.
    fun setNoItemVisibility(value: Int) {
        when (value) {
            View.VISIBLE -> if (txtNoItem.visibility == View.INVISIBLE) txtNoItem.visibility = View.VISIBLE
            else -> if (txtNoItem.visibility == View.VISIBLE) txtNoItem.visibility = View.INVISIBLE
        }
    }

    private fun bindListeners() {
        // Clearing first makes the text empty, so toggleSearch's check passes and the field closes
        // instead of only hiding the keyboard.
        btnBack.setOnClickListener { if (searching) { clearSearchText(); toggleSearch() } else finish() }
        // While searching, this button shows the cz icon and clears the text.
        btnSearch.setOnClickListener { if (!searching) openSearch() else clearSearchText() }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun afterTextChanged(p0: Editable?) {
                // Typing "ab" calls onSearchQueryChanged("%ab%").
                onSearchQueryChanged("%$p0%")
                if ((p0!!.isEmpty())) btnSearch.visibility = View.INVISIBLE else btnSearch.visibility = View.VISIBLE
            }
        })
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
                // Fires for any key event or the Done action, and returning false leaves default
                // editor handling in place.
                if (keyEvent != null || i == EditorInfo.IME_ACTION_DONE) toggleSearch()
                return false
            }
        })
    }

    private fun openSearch() {
        searching = true
        btnSearch.visibility = View.INVISIBLE
        loadImageResource(btnSearch, R.drawable.cz)
        txtNameComponent.visibility = View.INVISIBLE
        edtSearch.visibility = View.VISIBLE
        // Clearing focus before requesting it makes the field take focus afresh even if it already
        // had it.
        edtSearch.clearFocus()
        edtSearch.requestFocus()
        AppUtils.showKeyboard(edtSearch)
    }

    private fun toggleSearch() {
        // With text present the search stays open and only the keyboard hides.
        if (searching && edtSearch.text.isEmpty()) {
            searching = false
            loadImageResource(btnSearch, R.drawable.dt)
            txtNameComponent.visibility = View.VISIBLE
            AppUtils.hideKeyboard(edtSearch)
            btnSearch.visibility = View.VISIBLE
            edtSearch.visibility = View.INVISIBLE
        } else AppUtils.hideKeyboard(edtSearch)
    }

    private fun clearSearchText() {
        edtSearch.setText("")
    }
}
