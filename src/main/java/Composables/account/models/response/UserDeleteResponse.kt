package Composables.account.models.response

import Composables.util.WrapifyResponse

// Data class for UserDeleteResponse
data class UserDeleteResponse(
    override val success: Int,
    override val data: User?
): WrapifyResponse<User>
