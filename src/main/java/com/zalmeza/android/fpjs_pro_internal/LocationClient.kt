package com.zalmeza.android.fpjs_pro_internal

/**
 * The fused location provider client that SubscribeLambda asks for the last known location.
 */
internal interface LocationClient : ApiClient
