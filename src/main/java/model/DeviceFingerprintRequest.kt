package model

/**
 * Body that ResourcesService.sendDeviceRequest posts.
 */
class DeviceFingerprintRequest
