package app.withdrawal.repository
