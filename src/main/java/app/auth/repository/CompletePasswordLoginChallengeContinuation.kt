package app.auth.repository
