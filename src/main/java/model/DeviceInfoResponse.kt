package model

/**
 * Body of the device-information answer of ResourcesService.fetchDeviceInfo.
 */
class DeviceInfoResponse
