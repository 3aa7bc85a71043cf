package app.di

import android.app.Application

/**
 * The application base that the dependency graph is built for: the app's [Application], and the
 * type under which the graph hands the application context to the classes that need one.
 */
abstract class AndroidContext : Application()
