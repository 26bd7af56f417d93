/**
 * Scene that runs one stage. onKeyInput is the per-frame tick. Phase 0 is play, 1 is stage cleared
 * and 2 is failure; phases 1 and 2 both switch to GameSave.scenes[1] on the next tick.
 */
public final class GamePlayState extends Scene {
   /**
    * Set at the end of onEnter and cleared in onExit; onKeyInput does nothing while it is false.
    */
   private boolean running = false;
   /**
    * Changed only while phase is 0; when set, steering and firing are skipped and the keys drive
    * the menu instead.
    */
   private boolean paused = false;
   /**
    * Built again on each onEnter and dropped in onExit.
    */
   private ScreenStack menu;
   private long lastTimeMillis;
   /**
    * Play time, summed only over unpaused ticks in phase 0; it feeds the HUD clock and the best
    * time.
    */
   private long gameTimeMillis;
   private long prevTimeMillis;
   private long deltaMillis;
   /**
    * Shared key delay for the menu keys and the pause key: an accepted press sets it to 200 and
    * each running tick subtracts the delta.
    */
   private int countdown;
   private short phase;
   private long frameCount;
   private int gunCooldown;

   /**
    * Moves the stage on by the last tick's delta, not by the total play time.
    */
   private void advanceTime() {
      StageLoader.updateStage(this.deltaMillis);
   }

   public final void onEnter() {
      // Each entry starts the play clock and the phase over at 0.
      this.deltaMillis = this.gameTimeMillis = 0L;
      this.phase = 0;
      if (GameSave.musicOn) {
         GameSave.music.stop();
         GameSave.music.play("/data/CloudCommanderInGame.MID");
      }

      // Assets load before the menu and the clock start; onExit releases the same three in the
      // same order.
      Skybox.load();
      HudRenderer.loadImages();
      StageLoader.setupStage();
      this.menu = new ScreenStack();
      // optionsPage is added to the menu first and confirmPage second, and enterFirst then shows
      // optionsPage.
      Listener optionsPage = new Listener();
      Listener confirmPage = new Listener();
      // The back soft key toggles pause, but only during play (phase 0), the same as the pause key
      // in onKeyInput; hudMode 1 goes with paused and 0 with playing.
      optionsPage.addChild(new Button(GameSave.screenGraphics, "/data/interface/soft_back.png", 0, GameSave.screenHeight - 13, (short)0, new Updatable() {
         public final void update() {
            if (0 == phase) {
               if (paused) {
                  paused = false;
                  HudRenderer.hudMode = 0;
               } else {
                  paused = true;
                  HudRenderer.hudMode = 1;
               }
            }

         }

         public final boolean isFinished() {
            return true;
         }
      }));
      // The play soft key is built with a null listener.
      optionsPage.addChild(new Button(GameSave.screenGraphics, "/data/interface/soft_play.png", GameSave.screenWidth - 16, GameSave.screenHeight - 13, (short)2, null));
      Slider slider;
      (slider = new Slider(GameSave.screenWidth, GameSave.screenHeight - 70, -3, 47, GameSave.screenGraphics)).addChild(new TextLabel(GameSave.menu, 112, GameSave.screenGraphics, new CallbackAction(this.menu, 1)));
      // The two Toggle variants differ only in the order of their two text ids, chosen from the
      // current steering setting; both listeners just flip the flag.
      if (GameSave.invertedSteering) {
         slider.addChild(new Toggle(GameSave.menu, 18, 19, GameSave.screenGraphics, new Updatable() {
            public final void update() {
               if (GameSave.invertedSteering) {
                  GameSave.invertedSteering = false;
               } else {
                  GameSave.invertedSteering = true;
               }

            }

            public final boolean isFinished() {
               return true;
            }
         }));
      } else {
         slider.addChild(new Toggle(GameSave.menu, 19, 18, GameSave.screenGraphics, new Updatable() {
            public final void update() {
               if (GameSave.invertedSteering) {
                  GameSave.invertedSteering = false;
               } else {
                  GameSave.invertedSteering = true;
               }

            }

            public final boolean isFinished() {
               return true;
            }
         }));
      }

      // Same pattern as the steering toggle, and Player.soundOn is kept equal to
      // GameSave.sfxOn.
      if (GameSave.sfxOn) {
         slider.addChild(new Toggle(GameSave.menu, 20, 21, GameSave.screenGraphics, new Updatable() {
            public final void update() {
               if (GameSave.sfxOn) {
                  GameSave.sfxOn = false;
                  Player.soundOn = false;
               } else {
                  GameSave.sfxOn = true;
                  Player.soundOn = true;
               }

            }

            public final boolean isFinished() {
               return true;
            }
         }));
      } else {
         slider.addChild(new Toggle(GameSave.menu, 21, 20, GameSave.screenGraphics, new Updatable() {
            public final void update() {
               if (GameSave.sfxOn) {
                  GameSave.sfxOn = false;
                  Player.soundOn = false;
               } else {
                  GameSave.sfxOn = true;
                  Player.soundOn = true;
               }

            }

            public final boolean isFinished() {
               return true;
            }
         }));
      }

      if (GameSave.musicOn) {
         // Turning music back on starts the in-game track again from the beginning.
         slider.addChild(new Toggle(GameSave.menu, 16, 17, GameSave.screenGraphics, new Updatable() {
            public final void update() {
               if (GameSave.musicOn) {
                  GameSave.musicOn = false;
                  GameSave.music.stop();
               } else {
                  GameSave.musicOn = true;
                  GameSave.music.play("/data/CloudCommanderInGame.MID");
               }

            }

            public final boolean isFinished() {
               return true;
            }
         }));
      } else {
         slider.addChild(new Toggle(GameSave.menu, 17, 16, GameSave.screenGraphics, new Updatable() {
            public final void update() {
               if (GameSave.musicOn) {
                  GameSave.musicOn = false;
                  GameSave.music.stop();
               } else {
                  GameSave.musicOn = true;
                  GameSave.music.play("/data/CloudCommanderInGame.MID");
               }

            }

            public final boolean isFinished() {
               return true;
            }
         }));
      }

      // This entry leaves the stage for GameSave.scenes[2] at once.
      slider.addChild(new TextLabel(GameSave.menu, 110, GameSave.screenGraphics, new Updatable() {
         public final void update() {
            GameSave.sceneManager.setScene(GameSave.scenes[2]);
         }

         public final boolean isFinished() {
            return true;
         }
      }));
      // Same pause toggle as the back soft key, limited to phase 0.
      slider.addChild(new TextLabel(GameSave.menu, 111, GameSave.screenGraphics, new Updatable() {
         public final void update() {
            if (0 == phase) {
               if (paused) {
                  paused = false;
                  HudRenderer.hudMode = 0;
                  return;
               }

               paused = true;
               HudRenderer.hudMode = 1;
            }

         }

         public final boolean isFinished() {
            return true;
         }
      }));
      optionsPage.addChild(slider);
      confirmPage.addChild(new Button(GameSave.screenGraphics, "/data/interface/soft_back.png", 0, GameSave.screenHeight - 13, (short)0, new CallbackAction(this.menu, 0)));
      confirmPage.addChild(new Button(GameSave.screenGraphics, "/data/interface/soft_play.png", GameSave.screenWidth - 16, GameSave.screenHeight - 13, (short)2, null));
      // The confirm page reuses the slider variable, this time with a height of 57.
      slider = new Slider(GameSave.screenWidth, GameSave.screenHeight - 70, -3, 57, GameSave.screenGraphics);
      // Confirming leaves for GameSave.scenes[0]; the next entry uses CallbackAction with 0 on the
      // same menu, and the last has a DummyAction.
      slider.addChild(new TextLabel(GameSave.menu, 108, GameSave.screenGraphics, new Updatable() {
         public final void update() {
            GameSave.sceneManager.setScene(GameSave.scenes[0]);
         }

         public final boolean isFinished() {
            return true;
         }
      }));
      slider.addChild(new TextLabel(GameSave.menu, 109, GameSave.screenGraphics, new CallbackAction(this.menu, 0)));
      slider.addChild(new TextLabel(GameSave.menu, 107, GameSave.screenGraphics, new DummyAction()));
      confirmPage.addChild(slider);
      this.menu.addScreen(optionsPage);
      this.menu.addScreen(confirmPage);
      this.menu.enterFirst();
      // countdown starts at 0, so a menu key is only accepted once a tick with a nonzero delta has
      // made it negative.
      this.countdown = 0;
      this.frameCount = 0L;
      this.paused = false;
      // Both stamps start once the stage is loaded, so the first tick's delta is the time since
      // then, not since the epoch, and the loading time is not played.
      this.lastTimeMillis = this.prevTimeMillis = System.currentTimeMillis();
      this.running = true;
   }

   public final void onExit() {
      this.menu = null;
      Skybox.unload();
      HudRenderer.releaseImages();
      StageLoader.releaseStage();
      System.gc();
      this.running = false;
   }

   public final void onPause() {
      if (0 == this.phase) {
         this.paused = true;
         HudRenderer.hudMode = 1;
      }

   }

   public final void onKeyInput(int keys) {
      if (this.running) {
         // deltaMillis is the wall time between this tick and the last one, so a slow frame gives
         // a bigger step to steering, firing and the stage.
         this.prevTimeMillis = this.lastTimeMillis;
         this.lastTimeMillis = System.currentTimeMillis();
         this.deltaMillis = this.lastTimeMillis - this.prevTimeMillis;
         switch(this.phase) {
         case 0:
            if (!this.paused) {
               this.gameTimeMillis += this.deltaMillis;
               this.advanceTime();
               // Key bits 64 and 2 steer down and up and honour inverted steering; bits 4 and 32
               // steer left and right.
               if ((keys & 64) != 0) {
                  StageLoader.scene.steerDown(this.deltaMillis, GameSave.invertedSteering);
               }

               if ((keys & 2) != 0) {
                  StageLoader.scene.steerUp(this.deltaMillis, GameSave.invertedSteering);
               }

               if ((keys & 4) != 0) {
                  StageLoader.scene.steerLeft(this.deltaMillis);
               }

               if ((keys & 32) != 0) {
                  StageLoader.scene.steerRight(this.deltaMillis);
               }

               // gunCooldown is a hold-to-fire cooldown: the four weapons fire together, then need
               // 200 ms more of holding. At 50 ms ticks the counter goes 150, 100, 50, 0, -50,
               // giving a salvo every fifth tick.
               if ((keys & 256) != 0) {
                  this.gunCooldown = (int)((long)this.gunCooldown - this.deltaMillis);
                  if (this.gunCooldown < 0) {
                     StageLoader.scene.fire(this.deltaMillis, 1);
                     StageLoader.scene.fire(this.deltaMillis, 2);
                     StageLoader.scene.fire(this.deltaMillis, 3);
                     StageLoader.scene.fire(this.deltaMillis, 4);
                     this.gunCooldown = 200;
                  }
               }

               // Bit 512 fires weapon 0 on every tick it is held, with no cooldown in this class.
               if ((keys & 512) != 0) {
                  StageLoader.scene.fire(this.deltaMillis, 0);
               }

               // Failure comes when health drops below 1, or on level 7 once the partner is gone;
               // a clear found in the same tick wins, because that check runs second and
               // overwrites the phase.
               if (StageLoader.scene.getHealth() < 1 || StageLoader.scene.partner == null && GameSave.currentLevel == 7) {
                  this.phase = 2;
                  HudRenderer.hudMode = 3;
               }

               // A null target list means the stage is cleared.
               if (StageLoader.scene.targets == null) {
                  this.phase = 1;
                  HudRenderer.hudMode = 2;
                  // levelReached keeps the highest level reached. bestTimes is indexed by
                  // currentLevel - 1, so currentLevel must be at least 1 here. A stored 0 means no
                  // time yet; otherwise a time is only replaced by a smaller one.
                  if (GameSave.levelReached < (short)(GameSave.currentLevel + 1)) {
                     GameSave.levelReached = (short)(GameSave.currentLevel + 1);
                  }

                  if (GameSave.bestTimes[GameSave.currentLevel - 1] == 0L || GameSave.bestTimes[GameSave.currentLevel - 1] > this.gameTimeMillis) {
                     GameSave.bestTimes[GameSave.currentLevel - 1] = this.gameTimeMillis;
                  }
               }
            } else {
               // While paused each accepted key sets countdown to 200, so the later checks fail
               // and at most one menu action runs per tick, in the order 64, 2, 256, 8192, 16384.
               if (this.countdown < 0 && (keys & 64) != 0) {
                  this.countdown = 200;
                  this.menu.tickCurrent();
               }

               if (this.countdown < 0 && (keys & 2) != 0) {
                  this.countdown = 200;
                  this.menu.activateCurrent();
               }

               if (this.countdown < 0 && (keys & 256) != 0) {
                  this.countdown = 200;
                  this.menu.pauseCurrent();
               }

               if (this.countdown < 0 && (keys & 8192) != 0) {
                  this.countdown = 200;
                  this.menu.pauseCurrent();
               }

               // countdown is now 200 when the check after the switch runs, so the same press
               // toggles pause as well only if this tick took more than 200 ms.
               if (this.countdown < 0 && (keys & 16384) != 0) {
                  this.countdown = 200;
                  this.menu.keyPressed((short)0);
               }
            }

            // Rendering and the HUD run in phase 0 whether or not play is paused, so the paused
            // menu is drawn over a frozen scene.
            this.renderScene();
            this.updateHud();
            break;
         case 1:
            // Phases 1 and 2 draw nothing; they set the briefing flags, with levelWon telling them
            // apart, then change scene.
            BriefingScene.beforeLevel = false;
            BriefingScene.levelWon = true;
            GameSave.sceneManager.setScene(GameSave.scenes[1]);
            break;
         case 2:
            BriefingScene.beforeLevel = false;
            BriefingScene.levelWon = false;
            GameSave.sceneManager.setScene(GameSave.scenes[1]);
         }

         // countdown falls on every running tick in any phase, so the delay also runs out while
         // play is unpaused.
         this.countdown = (int)((long)this.countdown - this.deltaMillis);
         // Bit 16384 toggles pause in phase 0. Example: a press 150 ms after the last accepted one
         // finds countdown near 50 and is ignored.
         if (this.countdown < 0 && (keys & 16384) != 0) {
            this.countdown = 200;
            if (0 == this.phase) {
               if (this.paused) {
                  this.paused = false;
                  HudRenderer.hudMode = 0;
               } else {
                  this.paused = true;
                  HudRenderer.hudMode = 1;
               }
            }
         }

      }
   }

   private void renderScene() {
      try {
         // If binding the 3D context fails, the whole frame is skipped.
         GameSave.graphics3D.bind(GameSave.screenGraphics);
      } catch (Exception e) {
         return;
      }

      // The camera is updated before drawing so the skybox and the stage share this frame's view.
      StageLoader.camera.update(0L);
      Skybox.render(StageLoader.camera, GameSave.graphics3D, GameSave.effect3D);
      // Flushing after the skybox sends it to the screen before any stage geometry is drawn.
      GameSave.graphics3D.flush();
      StageLoader.renderStage(StageLoader.camera, GameSave.graphics3D, GameSave.effect3D);
      GameSave.graphics3D.flush();

      try {
         // A failed release is ignored so that the HUD still draws.
         GameSave.graphics3D.release(GameSave.screenGraphics);
      } catch (Exception e) {
      }
   }

   private void updateHud() {
      // Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds.
      int minutes = (int)this.gameTimeMillis / 60000;
      HudRenderer.drawHud(minutes, (int)this.gameTimeMillis / 1000 - minutes * 60, StageLoader.missiles.remaining, StageLoader.scene.getHealth(), this.frameCount, StageLoader.scene, StageLoader.camera);
      if (this.paused) {
         // The menu is drawn after the HUD, so it lies on top of it.
         this.menu.updateScreen();
      }

   }
}
