/*
 * Receives account-list clicks, either on an existing user or on the add row.
 */
package unnamed

import com.talmetec.followers.model.User

interface AccountCallback {
    fun onAccountClick(user: User)
    fun onAddAccountClick()
}
