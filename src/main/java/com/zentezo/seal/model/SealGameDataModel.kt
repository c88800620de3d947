package com.zentezo.seal.model

/**
 * The data that a Seal game hands to [com.zentezo.seal.listener.OnSealGameStatusChange.onGameParse];
 * its only listener reads none of it.
 */
class SealGameDataModel
