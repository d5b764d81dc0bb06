/*
 * Receives each change of tuner settings (instrument, temperament or concert pitch) with its new
 * value; TunerManager implements it and forwards it.
 */
package pl.weldevo.guitarstuner.tuner;

import pl.weldevo.guitarstuner.serialized.ConcertPitch;
import pl.weldevo.guitarstuner.serialized.Instrument;
import pl.weldevo.guitarstuner.serialized.Temperament;

public interface TunerSettingListener {

    void onInstrumentChanged(Instrument instrument);

    void onTemperamentChanged(Temperament temperament);

    void onConcertPitchChanged(ConcertPitch concertPitch);


}
