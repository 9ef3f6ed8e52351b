package unnamed

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R

/**
 * Top-bar action that opens the customer-service contact; what a tap does is up to onClick.
 */
@Composable
fun ContactCustomerService(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            imageVector = Icons.Filled.SupportAgent,
            contentDescription = stringResource(R.string.contact_customer_service)
        )
    }
}
