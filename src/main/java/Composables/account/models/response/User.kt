package Composables.account.models.response

// Data class for User
data class User(
    val some: String
)
